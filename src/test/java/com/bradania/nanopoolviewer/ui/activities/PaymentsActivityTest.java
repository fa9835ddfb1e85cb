/*
 * Opens the payments screen for a current account and waits until the swipe-refresh stops
 * spinning, taken as the sign that loading ended. It then reads the summary fields and the list
 * rows. The second test serves a reply that lacks the account and expects an error toast and an
 * empty list.
 */
package com.bradania.nanopoolviewer.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.Coin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentsActivityTest extends AppTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsPaymentsAndOpensTappedTransaction() throws InterruptedException {
        addCurrentAccount(ETH_1, Coin.eth);
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        // Refreshing stops once the load ends; the extra idleFor gives the list time to bind its
        // rows.
        idleUntil(() -> !swipe.isRefreshing());
        idleFor(100);

        // Four payments of 0.250 ETH each add up to the 1.000 ETH paid.
        assertEquals("4", text(activity.findViewById(R.id.tv_payments)));
        assertEquals("1.000 ETH", text(activity.findViewById(R.id.tv_paid)));
        // The date is only checked as non-empty, so the test does not depend on the clock or the
        // date format.
        assertFalse(text(activity.findViewById(R.id.tv_date)).isEmpty());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        // Builds "amount+" or "amount-" per row from its icon, so all four rows compare in one
        // string; trim drops the last space.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so all
            // four rows must fit on screen.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            int icon = shadowOf(((ImageView) row.findViewById(R.id.iv_alive)).getDrawable()).getCreatedFromResId();
            rows.append(text(row.findViewById(R.id.tv_amount))).append(icon == R.drawable.ic_check_circle ? "+ " : "- ");
        }
        assertEquals("0.250 ETH+ 0.250 ETH+ 0.250 ETH+ 0.250 ETH-", rows.toString().trim());

        // Tapping row 1 must ask first. Confirming opens an ACTION_VIEW intent on the etherscan
        // page for that row's transaction hash.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open browser for transaction view?", text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://etherscan.io/tx/0xbb2737f6a6f0fb23c6f5da2cec255404e4fb440034d6608697a8d41bed440e50",
                browser.getDataString());
    }

    @Test
    public void accountUnknownToPoolShowsError() throws Exception {
        // A reply with no accounts and no prices, so the current account is unknown.
        serve("{'accounts':{},'prices':{}}");
        addCurrentAccount(ETH_1, Coin.eth);
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals(activity.getString(R.string.error_loading_data), ShadowToast.getTextOfLatestToast());
        // No rows are shown after the failed load.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
