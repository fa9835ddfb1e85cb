/*
 * Tests the dashboard. It checks the current account's balance, payout percent, hashrate, workers,
 * payments, price and chart, along with chart range filtering and the payout cap. It also covers
 * the no-account prompt, drawer navigation, account switching from the drawer spinner and the
 * bottom sheet. Tests that need particular pool data build a reply with serveEth before opening
 * the screen. The helpers read views of the activity last built by open.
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
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.CheckOperation;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.repositories.CheckOperationsRepository;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * Set by open and read by every helper, so each helper acts on the latest dashboard.
     */
    private MainActivity mMain;

    private MainActivity open() {
        return mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    /**
     * The price lives in the navigation header, not in the main layout.
     */
    private String price() {
        NavigationView nav = mMain.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_price)).getText().toString();
    }

    /**
     * Consumes the next started activity, so that repeated calls see successive starts.
     */
    private String started() {
        return shadowOf(mMain).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the drawer and picks the given one of two accounts in its switcher. */
    private void pickInDrawer(String address) {
        ((DrawerLayout) mMain.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        NavigationView nav = mMain.findViewById(R.id.nav_view);
        Spinner spinner = nav.getHeaderView(0).findViewById(R.id.spinner_account);
        spinner.setSelection(address.equals(((NanoPoolAccount) spinner.getItemAtPosition(1)).getAddress()) ? 1 : 0);
    }

    /**
     * An eth account of the given balance and hashrate history ({ago seconds, hashrate} pairs), and
     * an xmr account without history.
     */
    private void serveEth(double balance, int... history) throws Exception {
        // Pairs from history become entries joined by commas; for example, 1800, 100 gives
        // {'ago':1800,'hashrate':100}. The reply also carries an xmr account with an empty
        // history, and the whole reply is passed to serve.
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < history.length; i += 2) {
            points.append(i == 0 ? "" : ",").append("{'ago':" + history[i] + ",'hashrate':" + history[i + 1] + "}");
        }
        serve("{'accounts':{'eth':[{'address':'" + ETH_1 + "','balance':" + balance + ",'payout':0.25,"
                + "'workers':[],'payments':[],'history':[" + points + "]}],'xmr':[{'address':'" + XMR
                + "','balance':0,'payout':0.25,'workers':[],'payments':[],'history':[]}]},'prices':{}}");
    }

    @Test
    public void dashboardShowsCurrentAccount() throws Exception {
        addAccount(ETH_2, Coin.eth);
        NanoPoolAccount account = addCurrentAccount(ETH_1, Coin.eth);
        // Two checks are saved for the current account, one of them disabled, so the alarm count
        // at the end shows which were scheduled.
        CheckOperation enabled = new CheckOperation(account, 15, "{}", CheckOperation.OPERATION_WORKERS);
        CheckOperation disabled = new CheckOperation(account, 30, "{}", CheckOperation.OPERATION_WORKERS);
        disabled.setEnabled(false);
        new CheckOperationsRepository().saveOperation(enabled);
        new CheckOperationsRepository().saveOperation(disabled);
        // The opening is bracketed by second timestamps because the last share time is 12 seconds
        // before the moment the reply is handled. The shown date may therefore fall on either
        // bound.
        long before = System.currentTimeMillis() / 1000;
        open();
        // Each field fills asynchronously, so the wait lasts until every one of them shows a
        // loaded value.
        idleUntil(() -> text(R.id.tv_perc_balance).contains("%") && text(R.id.tv_payments).startsWith("Paid")
                && text(R.id.tv_workers).contains("(") && !price().isEmpty() && !text(R.id.tv_chart_av).isEmpty()
                && !text(R.id.tv_hashrate).startsWith("Load"));
        long after = System.currentTimeMillis() / 1000;

        assertEquals("0.156 ETH", text(R.id.tv_balance));
        assertEquals("62.5 %", text(R.id.tv_perc_balance));
        assertEquals("177.8 Mh/s", text(R.id.tv_hashrate));
        assertEquals("3 (2/1)", text(R.id.tv_workers));
        String lastShare = text(R.id.tv_last_share_time);
        assertTrue(lastShare, lastShare.equals(StringHelper.getDateStr(before - 12))
                || lastShare.equals(StringHelper.getDateStr(after - 12)));
        assertEquals("Paid: 1.000 ETH", text(R.id.tv_payments));
        assertEquals("1 ETH=52.100 mBTC or 3350.40 USD", price());
        LineChart chart = mMain.findViewById(R.id.chart);
        assertFalse(chart.getData().getDataSetByIndex(0).getValues().isEmpty());
        int color = ContextCompat.getColor(mMain, R.color.colorPrimaryDark);
        assertEquals(color, chart.getData().getDataSetByIndex(0).getColor());
        assertEquals(color, chart.getXAxis().getTextColor());
        assertEquals("182.0 Mh/s", text(R.id.tv_chart_max));
        assertEquals("170.0 Mh/s", text(R.id.tv_chart_min));

        NavigationView nav = mMain.findViewById(R.id.nav_view);
        Spinner spinner = nav.getHeaderView(0).findViewById(R.id.spinner_account);
        // The header spinner lists both stored accounts and selects the current one.
        assertEquals(2, spinner.getCount());
        assertEquals(ETH_1, ((NanoPoolAccount) spinner.getSelectedItem()).getAddress());

        // The saved enabled check is scheduled, the disabled one is not.
        AlarmManager alarms = (AlarmManager) mMain.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void chartRangeFilterAndMaxAvMin() throws Exception {
        // Points 30 min, 2 h, 4 h, 20 h and 2 days old.
        serveEth(0.1, 1800, 100, 7200, 200, 14400, 300, 72000, 400, 172800, 800);
        addCurrentAccount(ETH_1, Coin.eth);
        addAccount(XMR, Coin.xmr);
        open();
        idleUntil(() -> !text(R.id.tv_chart_max).isEmpty());
        // A 0 entry means no click, which checks the range the screen opens with.
        int[] buttons = {0, R.id.btn_hour_1, R.id.btn_hour_3, R.id.btn_hour_24, R.id.btn_hour_all};
        // With points at 1800, 7200, 14400, 72000 and 172800 seconds, 24 h keeps the first four
        // (100 to 400, average 250). 1 h keeps only 100. 3 h keeps 100 and 200, average 150. All
        // keeps five, averaging 1500 / 5 = 360.
        String[][] expected = { // max, average, min, points shown
                {"400.0", "250.0", "100.0", "4"}, // 24 h when the screen opens
                {"100.0", "100.0", "100.0", "1"},
                {"200.0", "150.0", "100.0", "2"},
                {"400.0", "250.0", "100.0", "4"},
                {"800.0", "360.0", "100.0", "5"}};
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != 0) mMain.findViewById(buttons[i]).performClick();
            assertEquals(expected[i][0] + " Mh/s", text(R.id.tv_chart_max));
            assertEquals(expected[i][1] + " Mh/s", text(R.id.tv_chart_av));
            assertEquals(expected[i][2] + " Mh/s", text(R.id.tv_chart_min));
            assertEquals(Integer.parseInt(expected[i][3]), ((LineChart) mMain.findViewById(R.id.chart)).getData()
                    .getDataSetByIndex(0).getValues().size());
        }

        // Switched to the account without history, the chart and figures stay empty on a range switch.
        pickInDrawer(XMR);
        // Waiting for the XMR balance shows the switch has loaded; the extra 100 ms lets its
        // remaining work run before the range is changed.
        idleUntil(() -> text(R.id.tv_balance).endsWith("XMR"));
        idleFor(100);
        mMain.findViewById(R.id.btn_hour_24).performClick();
        assertNull(((LineChart) mMain.findViewById(R.id.chart)).getData());
        assertEquals("", text(R.id.tv_chart_max));
    }

    @Test
    public void payoutPercentCapsAt100AndServerErrorIsShown() throws Exception {
        // A balance of 0.5 against a payout of 0.25 would be 200 %, so the shown 100.0 % shows the
        // percent is capped.
        serveEth(0.5);
        addCurrentAccount(ETH_1, Coin.eth);
        open();
        idleUntil(() -> text(R.id.tv_perc_balance).contains("%"));
        assertEquals("100.0 %", text(R.id.tv_perc_balance));

        // An account the pool does not know: its balance reply has status false.
        addCurrentAccount(ETH_2, Coin.eth);
        open();
        // With no balance from the pool, the percent falls back to the not_defined text, and the
        // pool's message is shown as a toast.
        idleUntil(() -> text(R.id.tv_perc_balance).equals(mMain.getString(R.string.not_defined)));
        assertEquals("Account not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAccountAsksThenYesOpensAccounts() {
        // With no account stored, opening the dashboard asks the user to add one; Yes leads to the
        // accounts screen.
        open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("You have not active account"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals(AccountsActivity.class.getName(), started());
    }

    @Test
    public void drawerMenuOpensScreens() {
        open();
        // Each drawer entry is paired with the activity it must start, and each start is consumed
        // before the next entry is tried.
        Object[][] items = {{R.id.nav_accounts, AccountsActivity.class}, {R.id.nav_workers, WorkersActivity.class},
                {R.id.nav_payments, PaymentsActivity.class}, {R.id.nav_notifications, NotificationsActivity.class},
                {R.id.nav_calendar, CalendarActivity.class}};
        NavigationView nav = mMain.findViewById(R.id.nav_view);
        for (Object[] item : items) {
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertEquals(((Class<?>) item[1]).getName(), started());
        }
        assertFalse(mMain.isFinishing());
        // Exit finishes the dashboard itself, which none of the other entries did.
        nav.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void drawerSpinnerSwitchesAccount() throws Exception {
        addCurrentAccount(ETH_1, Coin.eth);
        addAccount(ETH_2, Coin.eth);
        open();
        // The first account's balance is waited on before switching, so the later balance can only
        // come from the switch.
        idleUntil(() -> text(R.id.tv_balance).equals("0.156 ETH"));
        pickInDrawer(ETH_2);
        DrawerLayout drawer = mMain.findViewById(R.id.drawer_layout);
        idleUntil(() -> text(R.id.tv_balance).equals("0.042 ETH"));
        // Picking in the spinner also makes the chosen account current in AccountsService.
        assertEquals(ETH_2, new AccountsService(mMain).getCurrentAccount().getAddress());
        // The phone draws the drawer's closing frame by frame; this settles it.
        for (int frame = 0; frame < 50; frame++) {
            drawer.computeScroll();
            idleFor(20);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void bottomSheetExpandsAndWorkersCollapsesIt() {
        open();
        // Tapping the details label expands the sheet, and 2000 ms lets the change settle. The
        // workers button collapses it again and opens WorkersActivity.
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(mMain.findViewById(R.id.lt_bottom_sheet));
        mMain.findViewById(R.id.tv_details).performClick();
        idleFor(2000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        mMain.findViewById(R.id.btn_workers).performClick();
        idleFor(2000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals(WorkersActivity.class.getName(), started());
    }
}
