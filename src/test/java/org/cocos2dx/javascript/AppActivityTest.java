/*
 * Runs the activity under Robolectric and checks what the game's script is told and what Android
 * is asked to do. The billing and engine stubs stand in for the store and the script: the store
 * answers as the static paid flag says, and every script call shows up in the log. The purchase
 * test reads those log lines in order. The reminder test runs real WorkManager jobs and polls
 * until they finish, then checks the notifications posted before and after the activity is paused.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.android.billingclient.api.b;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void buyingRemoveAdsTellsTheGameWhetherItWasPaid() {
        // setup runs the activity through create, start and resume, so IAPManager is initialised
        // before the first purchase.
        Robolectric.buildActivity(AppActivity.class).setup();

        AppActivity.buyProduct("snake.remove.ads");
        // The first purchase runs unpaid and should give onError; the second runs paid and should
        // give onSuccess.
        b.paid = true;
        AppActivity.buyProduct("snake.remove.ads");
        // paid is static, so it is reset here to keep later tests from seeing a paid store.
        b.paid = false;

        // The bridge stub logs each script under this tag, so these messages, in order, are
        // everything the game was told.
        List<String> told = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(Arrays.asList(
                "IAPShared.getInstance().onError(\"snake.remove.ads\")",
                "IAPShared.getInstance().onSuccess(\"snake.remove.ads\")"), told);
    }

    @Test
    public void reminderIsPostedOnlyWhileTheGameIsInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager has to be initialised by hand here before the activity or a reminder asks
        // for its instance.
        WorkManager.initialize(app, new Configuration.Builder().build());
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // The activity is still resumed here, so the job should finish without posting anything.
        AppActivity.scheduleNotification("Snake", "Still here", 1);
        awaitFinishedWork(1);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        game.pause();
        AppActivity.scheduleNotification("Snake", "Finish the level", 1);
        // Finished jobs are counted cumulatively, so the earlier reminder's job makes this wait
        // for 2.
        awaitFinishedWork(2);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Snake", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Finish the level", shadowOf(posted.get(0)).getContentText());
        // Tapping the notification should open this activity.
        assertEquals(AppActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // WorkManager times the delay by the wall clock and runs the work on its own threads.
    private static void awaitFinishedWork(int count) throws Exception {
        // Failed jobs count as finished too, so a failing worker ends the wait and the assertions
        // then report the missing notification.
        WorkQuery finished = WorkQuery.Builder
                .fromStates(Arrays.asList(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED)).build();
        // 20 tries of 500 ms each give the one-second job about ten seconds to finish before the
        // test fails.
        for (int tries = 0; tries < 20; tries++) {
            Thread.sleep(500);
            // Runs tasks that the work posted to the main looper, which Robolectric does not run
            // on its own.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfos(finished).get().size() == count) {
                return;
            }
        }
        throw new AssertionError("the work did not finish");
    }
}
