package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.f;
import androidx.core.app.i;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.e;

import com.game.snakexenzia.R;

public class NotificationWorker extends Worker {
    private static final int PENDING_INTENT_ID = 1991 ;
    public static boolean isRunning = true;

    public NotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.a_2 doWork() {
        if(!AppActivity.isRunning){
            Log.d("isRunning false ===========================", "");

            e data = getInputData();
            String title = data.a("title");
            String content = data.a("content");

            //Send notification
            i.a(getApplicationContext()).a(0,createNotification(title, content));
            return ListenableWorker.a_2.a();
        }
        Log.d("isRunning true ===========================", "");
        return ListenableWorker.a_2.c();

    }

    private void createNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "Snake Xenzia 1997";
            String title = CHANNEL_ID;
            String content = "Remind players to complete level";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, importance);
            channel.setDescription(content);
            NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public Notification createNotification(String title, String content) {

        createNotificationChannel();

        String CHANNEL_ID = "Snake Xenzia 1997";
        f.d mBuilder = new f.d(getApplicationContext(), CHANNEL_ID)
                .a(R.mipmap.ic_launcher)
                .c(1)
                .a((CharSequence) title)
                .b(content)
                .b(1)
                .a(new long[]{1000, 1000, 1000, 1000, 1000})
                .a(createContentIntent (getApplicationContext()));
        return  mBuilder.b();
    }

    private PendingIntent createContentIntent (Context context) {
        /* Creates an explicit intent for an Activity in your app */
        Intent resultIntent = new Intent (context, AppActivity.class );
        return PendingIntent. getActivity (context, PENDING_INTENT_ID , resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
