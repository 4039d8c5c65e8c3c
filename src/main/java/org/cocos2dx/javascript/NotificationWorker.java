/*
 * Background job that shows a reminder notification built from its input data, only while
 * AppActivity.isRunning is false. doWork reads the "title" and "content" keys and posts the
 * notification; createNotification first ensures the channel exists on API 26 and above, then
 * builds the notification on that channel with a PendingIntent that opens AppActivity. When
 * AppActivity is running it returns failure and shows nothing.
 */
package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.game.snakexenzia.R;

public class NotificationWorker extends Worker {
    /**
     * Request code for the content PendingIntent; with FLAG_UPDATE_CURRENT, later notifications
     * reuse and update the same PendingIntent.
     */
    private static final int PENDING_INTENT_ID = 1991 ;
    public static boolean isRunning = true;

    public NotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        if(!AppActivity.isRunning){
            Log.d("isRunning false ===========================", "");

            Data data = getInputData();
            // getString returns null for a missing key, and the notification is then built with an
            // empty title or text.
            String title = data.getString("title");
            String content = data.getString("content");

            //Send notification
            NotificationManagerCompat.from(getApplicationContext()).notify(0,createNotification(title, content));
            // Each reminder is posted with the fixed id 0, so a new one replaces the previous one
            // instead of stacking.
            return ListenableWorker.Result.success();
        }
        Log.d("isRunning true ===========================", "");
        // Returned while the app is in the foreground, so no reminder appears then.
        return ListenableWorker.Result.failure();

    }

    private void createNotificationChannel(){
        // Channels exist only from API 26; creating a channel whose id already exists updates it
        // instead of adding another, so this can run for every notification.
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

        // Must match the id used in createNotificationChannel, or on API 26 and above the
        // notification has no channel to post to.
        String CHANNEL_ID = "Snake Xenzia 1997";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setContentIntent(createContentIntent (getApplicationContext()));
        return  mBuilder.build();
    }

    private PendingIntent createContentIntent (Context context) {
        /* Creates an explicit intent for an Activity in your app */
        Intent resultIntent = new Intent (context, AppActivity.class );
        // Tapping the notification starts AppActivity through this explicit intent.
        return PendingIntent. getActivity (context, PENDING_INTENT_ID , resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
