/*
 * Robolectric tests of the check broadcasts against the local pool server and Realm. Each check is
 * saved with a fresh account and sent as a broadcast carrying its id, then the main looper runs
 * until replies arrive. They pin that a dead worker posts one notification opening the workers
 * screen, that alive workers or an unknown id post nothing, and that boot schedules an alarm for
 * each enabled check.
 */
package com.bradania.nanopoolviewer.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.CheckOperation;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.repositories.CheckOperationsRepository;
import com.bradania.nanopoolviewer.ui.activities.WorkersActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReceiversTest extends AppTest {

    private Application mContext;

    @Before
    public void getContext() {
        mContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Interval is in minutes, as the boot test's interval * 60000 check shows. Each call saves a
     * new account, even for a repeated address.
     */
    private static CheckOperation addCheck(String address, int interval, boolean enabled) {
        CheckOperation operation = new CheckOperation(addAccount(address, Coin.eth), interval, "{}", CheckOperation.OPERATION_WORKERS);
        operation.setEnabled(enabled);
        new CheckOperationsRepository().saveOperation(operation);
        return operation;
    }

    /** Delivers the check's intent as its alarm would. */
    private void check(String id) {
        mContext.sendBroadcast(new Intent(mContext, CheckOperationReceiver.class).putExtra("ID", id));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void deadWorkerPostsNotificationOpeningWorkers() throws Exception {
        CheckOperation operation = addCheck(ETH_1, 15, true);
        check(operation.getId());
        idleUntil(() -> notifications().size() > 0);

        List<Notification> posted = notifications().getAllNotifications();
        // The sample data gives this address one dead worker, so one notification is expected, and
        // its text counts them.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(operation.getAccount().toString(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("1 workers is dead", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WorkersActivity.class.getName(), opens.getComponent().getClassName());
        // With a default of true, this passes only if SHOW_ONLINE is really set to false.
        assertFalse(opens.getBooleanExtra("SHOW_ONLINE", true));
        assertEquals(operation.getAccount().getId(), opens.getStringExtra("ACCOUNT_ID"));

        // The broadcast stayed open until the reply was handled.
        BroadcastReceiver receiver = null;
        // Picks the CheckOperationReceiver out of the application's registered receivers; if
        // several match, the last one wins.
        for (ShadowApplication.Wrapper registered : shadowOf(mContext).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof CheckOperationReceiver) receiver = registered.broadcastReceiver;
        }
        // wentAsync means the receiver called goAsync; a done future means it finished that
        // pending result.
        assertTrue(shadowOf(receiver).wentAsync());
        ShadowBroadcastPendingResult result = Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        assertTrue(result.getFuture().isDone());
    }

    @Test
    public void aliveWorkersAndUnknownIdPostNothing() throws Exception {
        // An id with no stored check must post nothing and throw nothing.
        check("no-such-operation");
        // All workers of this address are alive in the sample data, so this check must stay
        // silent.
        check(addCheck(ETH_2, 15, true).getId());
        // A check with a dead worker, sent last, marks when the replies have come.
        CheckOperation marker = addCheck(ETH_1, 15, true);
        check(marker.getId());
        idleUntil(() -> notifications().size() > 0);
        // Half a second more of looper time lets any late reply from the first two checks post
        // before counting.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idleFor(10);
            Thread.sleep(10);
        }
        assertEquals(1, notifications().size());
        // Notifications are keyed by the hashCode of the check's id, so each check has its own
        // slot.
        assertNotNull(notifications().getNotification(marker.getId().hashCode()));
    }

    @Test
    public void bootSchedulesEveryEnabledCheck() {
        Set<String> enabled = new HashSet<>();
        enabled.add(addCheck(ETH_1, 15, true).getId());
        enabled.add(addCheck(ETH_2, 20, true).getId());
        addCheck(ETH_1, 30, false);

        mContext.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(100);

        Set<String> scheduled = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Maps each alarm back to its check through the ID extra of its pending intent.
            CheckOperation operation = new CheckOperationsRepository().getOperationById(shadowOf(alarm.operation).getSavedIntent().getStringExtra("ID"));
            // Repeat interval in milliseconds: 15 minutes gives 900000, and 20 gives 1200000.
            assertEquals(operation.getInterval() * 60000L, alarm.interval);
            scheduled.add(operation.getId());
        }
        // Equal sets mean each enabled check got an alarm and the disabled one did not.
        assertEquals(enabled, scheduled);
    }
}
