/*
 * Opens the workers screen and checks four things: the worker rows with their alive or dead icons,
 * the header counts, the filter menu, and opening it from a notification intent for a given
 * account. A fifth test covers an error reply. Every test opens the activity through open(), which
 * waits until the swipe-refresh stops and then idles 100 ms more before reading views. Rows are
 * flattened into one string such as "rig-01+ rig-02+ rig-03-", so a whole list is compared in one
 * assert.
 */
package com.bradania.nanopoolviewer.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen, so every row of these short lists is laid out; findViewHolderForAdapterPosition
 * gives null for a row that isn't.
 */
@Config(qualifiers = "h1000dp")
public class WorkersActivityTest extends AppTest {

    private WorkersActivity open(Intent intent) throws InterruptedException {
        WorkersActivity activity = Robolectric.buildActivity(WorkersActivity.class, intent).setup().get();
        awaitReply(activity);
        return activity;
    }

    /**
     * The spinner stops once the reply is handled; idleFor then lets the rows bind before they are
     * read.
     */
    private static void awaitReply(WorkersActivity activity) throws InterruptedException {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        idleUntil(() -> !swipe.isRefreshing());
        idleFor(100);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The rows as "name+" (alive icon) or "name-" (dead icon). */
    private static String rows(WorkersActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            int icon = shadowOf(((ImageView) row.findViewById(R.id.iv_alive)).getDrawable()).getCreatedFromResId();
            rows.append(text(row.findViewById(R.id.tv_name))).append(icon == R.drawable.ic_check_circle ? "+ " : "- ");
        }
        // trim drops the space after the last row's sign; an empty list gives "".
        return rows.toString().trim();
    }

    /**
     * Runs the menu item with this id on the toolbar's menu as a tap would, then waits as after
     * opening, so the rows are rebound before they are read.
     */
    private static void tapMenu(WorkersActivity activity, int id) throws InterruptedException {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        awaitReply(activity);
    }

    @Test
    public void showsWorkersAndCounts() throws InterruptedException {
        addCurrentAccount(ETH_1, Coin.eth);
        WorkersActivity activity = open(new Intent());
        // Two alive workers and one dead, matching the counts below.
        assertEquals("rig-01+ rig-02+ rig-03-", rows(activity));
        assertEquals("2", text(activity.findViewById(R.id.tv_workers_alive)));
        assertEquals("1", text(activity.findViewById(R.id.tv_workers_dead)));
        assertFalse(text(activity.findViewById(R.id.tv_date)).isEmpty());
    }

    @Test
    public void filtersChangeRowsButCountsCoverWholeReply() throws InterruptedException {
        addCurrentAccount(ETH_1, Coin.eth);
        WorkersActivity activity = open(new Intent());

        // Each tap flips one filter. Hiding dead leaves only alive rows; then hiding alive leaves
        // nothing, so the no-data text shows; then showing dead again leaves only the dead row.
        tapMenu(activity, R.id.menu_show_dead);
        assertEquals("rig-01+ rig-02+", rows(activity));
        tapMenu(activity, R.id.menu_show_alive);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
        tapMenu(activity, R.id.menu_show_dead);
        assertEquals("rig-03-", rows(activity));
        // The counts stay 2 and 1 under every filter, because they are taken from the whole reply
        // and not from the shown rows.
        assertEquals("2", text(activity.findViewById(R.id.tv_workers_alive)));
        assertEquals("1", text(activity.findViewById(R.id.tv_workers_dead)));
    }

    @Test
    public void notificationShowsDeadWorkersOfItsAccount() throws InterruptedException {
        addCurrentAccount(ETH_2, Coin.eth);
        NanoPoolAccount account = addAccount(ETH_1, Coin.eth);
        // The extras ask for offline workers of an account that isn't the current one. The title
        // and rows must follow ACCOUNT_ID, and the show-alive item must be unchecked.
        WorkersActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WorkersActivity.class)
                .putExtra("SHOW_ONLINE", false).putExtra("ACCOUNT_ID", account.getId()));
        assertEquals("rig-03-", rows(activity));
        assertEquals("2", text(activity.findViewById(R.id.tv_workers_alive)));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.menu_show_alive).isChecked());
        assertEquals(account.toString(), toolbar.getTitle().toString());
    }

    @Test
    public void errorReplyShowsToastAndNoCounts() throws InterruptedException {
        // An address other than the seeded ones; the test expects the error path for it.
        addCurrentAccount("0x00000000000000000000000000000000000000ff", Coin.eth);
        WorkersActivity activity = open(new Intent());
        assertEquals(activity.getString(R.string.error_loading_data), ShadowToast.getTextOfLatestToast());
        // After the error the alive count stays empty, not "0".
        assertEquals("", text(activity.findViewById(R.id.tv_workers_alive)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
