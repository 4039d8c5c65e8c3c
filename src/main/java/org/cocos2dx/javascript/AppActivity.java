/*
 * Runs the game as an Android activity and gives the game's script two static entry points.
 * Purchases go to the IAPManager singleton, which onCreate initialises with this activity;
 * reminders become one-shot WorkManager jobs that pass a title and content to NotificationWorker
 * after a delay. onResume and onPause keep a static flag that is true only while the activity is
 * in the foreground.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class AppActivity extends Activity {
    public static boolean isRunning = false;

    /**
     * Only onCreate sets this, so the static entry points below work only after an activity has
     * been created.
     */
    private static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        IAPManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
    }

    // Called by the game's JavaScript through the engine's bridge.
    public static void buyProduct(String productId) {
        IAPManager.getInstance().buyProduct(productId);
    }

    // Called by the game's JavaScript through the engine's bridge.
    public static void scheduleNotification(String title, String content, int delaySeconds) {
        Data data = new Data.Builder()
                .putString("title", title)
                .putString("content", content)
                .build();
        // Each call queues a new, separate job, so two calls give two reminders.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .setInputData(data)
                .build());
    }
}
