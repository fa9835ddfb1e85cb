/*
 * Tests the account form. Saving a new account stores it and returns its id, and editing an
 * account updates it in place. Check asks the pool and shows its answer or an error. The
 * test-account and QR buttons fill the address, and an empty address is pointed out before any
 * request or save. Each test opens the form through open, and the helpers then read or drive the
 * views of that last-opened activity.
 */
package com.bradania.nanopoolviewer.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.google.zxing.integration.android.IntentIntegrator;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class AccountActivityTest extends AppTest {

    /**
     * Set by open, so that text, type and click act on the activity of the current test.
     */
    private AccountActivity mActivity;

    /**
     * A null id opens an empty form for a new account; an existing id makes the form load and show
     * that account.
     */
    private AccountActivity open(String id) {
        Intent intent = new Intent().putExtra("EXTRA_ID", id);
        return mActivity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    /**
     * The 10 ms idle lets work posted by the click run before the test reads the views.
     */
    private void click(int id) {
        mActivity.findViewById(id).performClick();
        idleFor(10);
    }

    @Test
    public void saveStoresNewAccountAndReturnsItsId() {
        open(null);
        type(R.id.et_address, XMR);
        type(R.id.et_description, "Rig");
        // Choosing the xmr coin is reflected in the algorithm label before saving.
        click(R.id.btn_xmr);
        assertEquals("XMR", text(R.id.tv_algorithm));
        click(R.id.btn_save);

        // Save answers RESULT_OK and finishes, and the stored account is found again through the
        // id it returned under EXTRA_ID.
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertTrue(mActivity.isFinishing());
        NanoPoolAccount account = new AccountsRepository()
                .getAccountById(shadowOf(mActivity).getResultIntent().getStringExtra("EXTRA_ID"));
        assertEquals(XMR, account.getAddress());
        assertEquals("Rig", account.getName());
        assertEquals(Coin.xmr, account.getCoin());
    }

    @Test
    public void editShowsAccountAndSavingKeepsOne() {
        // The address is an eth one but the coin is xmr, so the XMR label shown later must come
        // from the stored coin.
        final NanoPoolAccount saved = new NanoPoolAccount(ETH_1, "Main", Coin.xmr);
        final List<String> namesAtTransactionStart = new ArrayList<>();
        // Realm's static sInstance is swapped for a subclass that records the account's name at
        // the start of each executeTransaction before running it as usual. Entry 0 comes from the
        // first saveAccount and entry 1 from the form's save.
        ReflectionHelpers.setStaticField(Realm.class, "sInstance", new Realm() {
            @Override
            public void executeTransaction(Transaction transaction) {
                namesAtTransactionStart.add(saved.getName());
                super.executeTransaction(transaction);
            }
        });
        new AccountsRepository().saveAccount(saved);
        open(saved.getId());
        assertEquals(ETH_1, text(R.id.et_address));
        assertEquals("Main", text(R.id.et_description));
        assertEquals("XMR", text(R.id.tv_algorithm));

        type(R.id.et_description, "Farm");
        click(R.id.btn_save);
        assertEquals(saved.getId(), shadowOf(mActivity).getResultIntent().getStringExtra("EXTRA_ID"));
        // Saving an edited account keeps its id and the single row; it must not add a second one.
        assertEquals(1, new AccountsRepository().getAccounts().size());
        assertEquals("Farm", new AccountsRepository().getAccountById(saved.getId()).getName());
        // The saved account is edited inside a transaction, not before one.
        assertEquals("Main", namesAtTransactionStart.get(1));
    }

    @Test
    public void checkShowsPoolAnswerOrItsError() throws Exception {
        open(null);
        // An address the pool does not know gives the not-found message. The extra 300 ms shows
        // that no balance arrives later.
        type(R.id.et_address, "0xunknown");
        click(R.id.btn_check);
        idleUntil(() -> text(R.id.tv_exist_account).equals("Account not found"));
        idleFor(300);
        assertEquals("", text(R.id.tv_balance));

        type(R.id.et_address, ETH_1);
        click(R.id.btn_check);
        // The workers count is waited on as the signal that the whole answer has been shown.
        idleUntil(() -> !text(R.id.tv_workers).isEmpty());
        assertEquals("Account exists", text(R.id.tv_exist_account));
        assertEquals("0.156 ETH", text(R.id.tv_balance));
        assertEquals("177.8 Mh/s", text(R.id.tv_hashrate));
        assertEquals("3", text(R.id.tv_workers));
        // The address row shows the address shortened around an ellipsis, not in full.
        assertEquals("0x23d5a...6947ccf", text(R.id.tv_address));
    }

    @Test
    public void testAccountAndQrScanFillAddress() throws Exception {
        open(null);
        // The test account depends on the chosen coin; with xmr selected it fills in the XMR
        // address.
        click(R.id.btn_xmr);
        click(R.id.btn_load_test_account);
        idleUntil(() -> !text(R.id.et_address).isEmpty());
        assertEquals(XMR, text(R.id.et_address));

        // The QR button starts the scanner with IntentIntegrator.REQUEST_CODE. An OK result
        // carrying SCAN_RESULT fills the address, and a canceled result with no data leaves it as
        // it was.
        click(R.id.btn_load_from_qr);
        ShadowActivity.IntentForResult scan = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        shadowOf(mActivity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", ETH_2));
        assertEquals(ETH_2, text(R.id.et_address));
        shadowOf(mActivity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals(ETH_2, text(R.id.et_address));
    }

    @Test
    public void emptyAddressIsPointedOutAndDiscardCancels() {
        open(null);
        EditText address = mActivity.findViewById(R.id.et_address);
        // With an empty address, Check sets an error on the field. After 300 ms no status has
        // appeared, so no request was answered.
        click(R.id.btn_check);
        assertEquals("Enter the address", address.getError().toString());
        idleFor(300);
        assertEquals("", text(R.id.tv_exist_account));

        // The error is cleared so that the following assertion shows Save set it again on its own.
        address.setError(null);
        click(R.id.btn_save);
        assertEquals("Enter the address", address.getError().toString());
        assertFalse(mActivity.isFinishing());
        // A refused save keeps the form open and stores nothing.
        assertEquals(0, new AccountsRepository().getAccounts().size());

        // Discard answers RESULT_CANCELED and closes the form.
        click(R.id.btn_discard);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mActivity).getResultCode());
        assertTrue(mActivity.isFinishing());
    }
}
