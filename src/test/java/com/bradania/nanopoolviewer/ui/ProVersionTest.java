/*
 * Checks how the free version behaves. With three accounts stored, a fourth cannot be added: no
 * screen opens and a buy-pro dialog is shown instead. Accepting that dialog still leaves
 * BillingService reporting no pro version. The dashboard then shows the ad layout and both the pro
 * and remove-ad drawer entries.
 */
package com.bradania.nanopoolviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.services.BillingService;
import com.bradania.nanopoolviewer.ui.activities.AccountsActivity;
import com.bradania.nanopoolviewer.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProVersionTest extends AppTest {

    @Test
    public void freeVersionLimitsAccountsAndShowsProEntries() {
        // Three accounts, one of them current, are stored before the accounts screen opens, so the
        // add button meets the free limit.
        addCurrentAccount(ETH_1, Coin.eth);
        addAccount(ETH_2, Coin.eth);
        addAccount(XMR, Coin.xmr);
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        accounts.findViewById(R.id.btn_add_account).performClick();
        idleFor(10);
        // Nothing is started; the add request is answered with a dialog instead.
        assertNull(shadowOf(accounts).getNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(accounts.getString(R.string.msg_buy_pro),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button is not enough to turn the pro version on.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertFalse(BillingService.getInstance().isProVersion());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the free version, the dashboard keeps its ad layout visible and offers the pro and
        // remove-ad entries in the drawer menu.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lt_ad).getVisibility());
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_pro).isVisible());
        assertTrue(menu.findItem(R.id.nav_remove_ad).isVisible());
    }
}
