/*
 * Drives the checks list and the new-check screen under Robolectric, checking that stored check
 * operations, their enabled flag and the alarms on the shadow AlarmManager stay in step. Each test
 * seeds accounts and CheckOperation rows, builds the activity, waits with idleFor, then clicks
 * views and reads back both the repository and the scheduled alarms. An alarm is tied to its
 * operation through the "ID" extra of its PendingIntent's saved intent. Intervals are compared in
 * milliseconds, as minutes times 60000.
 */
package com.bradania.nanopoolviewer.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.CheckOperation;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.StateCheckerService;
import com.bradania.nanopoolviewer.services.repositories.CheckOperationsRepository;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class NotificationsActivityTest extends AppTest {

    /**
     * Opened fresh before each test; the tests seed operations through it and read them back after
     * UI actions.
     */
    private CheckOperationsRepository mRepository;

    @Before
    public void openRepository() {
        mRepository = new CheckOperationsRepository();
    }

    /**
     * Shadow of the application's AlarmManager, so a test can read the alarms the app scheduled
     * without a real system service.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Saves a workers check with an empty JSON body and the given interval in minutes. When
     * scheduled is true it is also handed to StateCheckerService.executePeriodic, so its alarm
     * already exists before the activity opens; otherwise it exists only in the store.
     */
    private CheckOperation addCheck(NanoPoolAccount account, int interval, boolean scheduled) {
        CheckOperation operation = new CheckOperation(account, interval, "{}", CheckOperation.OPERATION_WORKERS);
        mRepository.saveOperation(operation);
        if (scheduled) {
            new StateCheckerService(RuntimeEnvironment.getApplication()).executePeriodic(operation);
        }
        idleFor(10);
        return operation;
    }

    /**
     * Resource id that the row's iv_alive drawable was created from. The row is a child index of
     * the RecyclerView, so it matches the adapter position only while every row is laid out.
     */
    private static int icon(RecyclerView list, int row) {
        ImageView view = list.getChildAt(row).findViewById(R.id.iv_alive);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsChecksAndSchedulesOrCancelsThem() {
        NanoPoolAccount account = addAccount(ETH_1, Coin.eth);
        CheckOperation working = addCheck(account, 15, true);
        CheckOperation idle = addCheck(account, 30, false);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        idleFor(100);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both rows must be laid out as children, so getChildAt works for rows 0 and 1 below.
        assertEquals(2, list.getChildCount());
        assertEquals("Check workers every 15 min", ((TextView) list.getChildAt(0).findViewById(R.id.tv_description)).getText().toString());
        // Only the check handed to executePeriodic is expected to show the check icon; the one
        // only saved shows the error icon.
        assertEquals(R.drawable.ic_check_circle, icon(list, 0));
        assertEquals(R.drawable.ic_error_circle, icon(list, 1));

        // Unticking the scheduled check must disable it in the store and cancel its alarm. The
        // list of alarms is then empty, because the second check was never scheduled.
        list.getChildAt(0).findViewById(R.id.cbox_checked).performClick();
        idleFor(100);
        assertFalse(mRepository.getOperationById(working.getId()).isEnabled());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(R.drawable.ic_error_circle, icon(list, 0));

        // Two clicks on the unscheduled check: the first leaves it disabled, the second enables it
        // and must schedule it.
        list.getChildAt(1).findViewById(R.id.cbox_checked).performClick();
        idleFor(100);
        assertFalse(mRepository.getOperationById(idle.getId()).isEnabled());
        list.getChildAt(1).findViewById(R.id.cbox_checked).performClick();
        idleFor(100);
        assertTrue(mRepository.getOperationById(idle.getId()).isEnabled());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // 30 minutes gives 30 * 60000 = 1,800,000 ms as the repeat interval.
        assertEquals(30 * 60000L, alarm.interval);
        assertEquals(idle.getId(), shadowOf(alarm.operation).getSavedIntent().getStringExtra("ID"));

        // Execute on the now disabled first check must set a one-off alarm: interval 0, due about
        // 5000 ms from now.
        list.getChildAt(0).findViewById(R.id.btn_execute).performClick();
        alarm = alarms().getNextScheduledAlarm();
        assertEquals(0, alarm.interval);
        // The 1000 ms delta absorbs the time between the click and this read of the clock.
        assertEquals(System.currentTimeMillis() + 5000, alarm.triggerAtTime, 1000);
        assertEquals(working.getId(), shadowOf(alarm.operation).getSavedIntent().getStringExtra("ID"));
    }

    @Test
    public void addStopsAtFreeLimitAndDeleteAsksFirst() {
        NanoPoolAccount account = addAccount(ETH_1, Coin.eth);
        addCheck(account, 15, true);
        CheckOperation second = addCheck(account, 30, true);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        idleFor(100);

        activity.findViewById(R.id.btn_add).performClick();
        idleFor(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.msg_buy_pro), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Closed so that the next dialog read is the delete prompt, not this one.
        dialog.dismiss();

        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        idleFor(100);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this item?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button confirms the delete. It must remove the first operation and its
        // alarm, leaving only the second check's alarm.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        List<CheckOperation> left = mRepository.getOperations();
        assertEquals(1, left.size());
        assertEquals(second.getId(), left.get(0).getId());
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(second.getId(), shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("ID"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());

        activity.findViewById(R.id.btn_add).performClick();
        idleFor(100);
        // With one check left, under the limit that blocked Add before, the detail screen is
        // started.
        assertEquals(NotifycationDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newCheckSavesAndSchedulesSelectedAccount() {
        addAccount(ETH_1, Coin.eth);
        NanoPoolAccount current = addCurrentAccount(ETH_2, Coin.eth);
        addAccount(XMR, Coin.xmr);
        NotifycationDetailActivity activity = Robolectric.buildActivity(NotifycationDetailActivity.class).setup().get();
        idleFor(100);
        Spinner spinner = activity.findViewById(R.id.spinner_account);
        assertEquals(3, spinner.getCount());
        assertEquals(current, spinner.getSelectedItem());
        TextView interval = activity.findViewById(R.id.tv_interval);
        // The seek bar starts at 10 minutes. Setting progress 25 updates the label at once, with
        // no idle needed.
        assertEquals("10 min", interval.getText().toString());
        ((SeekBar) activity.findViewById(R.id.sb_interval)).setProgress(25);
        assertEquals("25 min", interval.getText().toString());

        activity.findViewById(R.id.btn_save).performClick();
        idleFor(100);
        List<CheckOperation> saved = mRepository.getOperations();
        assertEquals(1, saved.size());
        assertEquals(current.getId(), saved.get(0).getAccount().getId());
        assertEquals(25, saved.get(0).getInterval());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // 25 minutes gives 25 * 60000 = 1,500,000 ms.
        assertEquals(25 * 60000L, alarm.interval);
        assertEquals(saved.get(0).getId(), shadowOf(alarm.operation).getSavedIntent().getStringExtra("ID"));
        assertTrue(activity.isFinishing());
    }
}
