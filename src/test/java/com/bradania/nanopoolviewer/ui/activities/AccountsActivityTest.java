/*
 * Tests the accounts list. Each row loads its own hashrate, and a tap makes that row's account
 * current and expands only its details. A reused row never shows the reply meant for its earlier
 * account. The edit, QR and delete buttons act on their row, and an account added through the form
 * becomes current. The row helper forces a layout each time, so positions reflect the adapter's
 * latest data.
 */
package com.bradania.nanopoolviewer.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.LocalDb;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.bradania.nanopoolviewer.ui.adapters.AccountsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class AccountsActivityTest extends AppTest {

    /**
     * Set in each test after the activity is built, and read by row and currentId.
     */
    private AccountsActivity mActivity;

    /**
     * Measures and lays out the list at 1080 by 1920 on every call, so the RecyclerView has
     * created and bound holders for its current data. It returns null when no row exists at that
     * position, as after a delete.
     */
    private View row(int position) {
        RecyclerView list = mActivity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the current id straight from LocalDb, independent of what the list shows.
     */
    private String currentId() {
        return new LocalDb(mActivity).getCurrentAccountId();
    }

    @Test
    public void rowsShowHashrateAndTapMakesCurrent() throws Exception {
        NanoPoolAccount eth = addAccount(ETH_1, Coin.eth);
        NanoPoolAccount xmr = addAccount(XMR, Coin.xmr);
        mActivity = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // Both accounts were added without making one current, and opening the screen leaves the
        // first stored account current.
        assertEquals(eth.getId(), currentId());

        // The two rows fill their hashrates separately, so the wait lasts until both show their
        // values.
        idleUntil(() -> text(row(0), R.id.tv_hashrate).equals("177.8 Mh/s")
                && text(row(1), R.id.tv_hashrate).equals("4280.8 H/s"));
        // The current account's row shows its details layout.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.lt_details).getVisibility());

        // Tapping the second row moves the current account to it. It collapses the first row's
        // details and expands the second's.
        row(1).performClick();
        assertEquals(xmr.getId(), currentId());
        assertEquals(View.GONE, row(0).findViewById(R.id.lt_details).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.lt_details).getVisibility());
    }

    @Test
    public void reusedRowShowsOnlyItsNewAccountsHashrate() throws Exception {
        addAccount(ETH_1, Coin.eth);
        addAccount(XMR, Coin.xmr);
        mActivity = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // A separate adapter, outside the screen's list, lets one holder be bound by hand. The raw
        // cast allows createViewHolder and bindViewHolder to be called with the base ViewHolder
        // type.
        AccountsAdapter accounts = new AccountsAdapter(mActivity);
        accounts.setItems(new AccountsRepository().getAccounts());
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) accounts;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(mActivity), 0);
        // The row is bound to eth, then reused for xmr before eth's reply comes.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // Each reply runs on its own; eth's never shows in the row.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertNotEquals("177.8 Mh/s", text(holder.itemView, R.id.tv_hashrate));
            Thread.sleep(5);
        }
        // After all replies have run, the row shows only xmr's hashrate, the account it was last
        // bound to.
        assertEquals("4280.8 H/s", text(holder.itemView, R.id.tv_hashrate));
    }

    @Test
    public void editQrAndDeleteOnCurrentRow() {
        NanoPoolAccount eth = addAccount(ETH_1, Coin.eth);
        mActivity = Robolectric.buildActivity(AccountsActivity.class).setup().get();

        // Edit starts AccountActivity for a result, passing the row's account id under EXTRA_ID.
        row(0).findViewById(R.id.btn_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(eth.getId(), edit.intent.getStringExtra("EXTRA_ID"));

        // The QR dialog shows the shortened address, while Copy puts the full address on the
        // clipboard.
        row(0).findViewById(R.id.btn_show_qr).performClick();
        AlertDialog qr = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0x23d5a...6947ccf", ((TextView) qr.findViewById(R.id.tv_address)).getText().toString());
        qr.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = mActivity.getSystemService(ClipboardManager.class);
        assertEquals(ETH_1, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Delete asks first, naming the shortened address. Yes removes the account from storage,
        // and the row from the list after layout.
        row(0).findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete account 0x23d5a...6947ccf?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals(0, new AccountsRepository().getAccounts().size());
        assertNull(row(0));
    }

    @Test
    public void addedAccountBecomesCurrent() {
        addAccount(ETH_1, Coin.eth);
        mActivity = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // Add starts AccountActivity with request code 1000 and no EXTRA_ID, which is the
        // new-account form.
        mActivity.findViewById(R.id.btn_add_account).performClick();
        idleFor(10);
        ShadowActivity.IntentForResult add = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(1000, add.requestCode);
        assertNull(add.intent.getStringExtra("EXTRA_ID"));

        // The real form is built from the captured intent and saved with a second address. Its own
        // result intent is fed back to the list.
        AccountActivity form = Robolectric.buildActivity(AccountActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_address)).setText(ETH_2);
        form.findViewById(R.id.btn_save).performClick();
        idleFor(10);
        Intent result = shadowOf(form).getResultIntent();
        shadowOf(mActivity).receiveResult(add.intent, Activity.RESULT_OK, result);

        // The returned id becomes current, and the new account's row, the second one, is expanded.
        assertEquals(result.getStringExtra("EXTRA_ID"), currentId());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.lt_details).getVisibility());
    }
}
