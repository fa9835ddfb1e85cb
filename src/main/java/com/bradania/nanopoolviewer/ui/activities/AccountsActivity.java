/*
 * Lists the saved pool accounts, tracks which one is current, and lets the user add, edit or
 * delete an account or show its address as a QR code. BaseActivity calls initServices before the
 * layout is bound and afterView after it, so the repository, service and billing objects exist
 * when the list and its adapter are built. On every onResume, and after a delete or a successful
 * add or edit, loadAccountsAsync rereads the repository and refreshes the adapter. If no account
 * is current, it makes the first one current. Free users see banner ads mixed into the list and
 * are held to three accounts.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.clockbyte.admobadapter.bannerads.AdmobBannerRecyclerAdapterWrapper;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.DialogHelper;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.helpers.UiHelper;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.BillingService;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.bradania.nanopoolviewer.ui.adapters.AccountsAdapter;
import com.bradania.nanopoolviewer.ui.adapters.IOnInnerItemClickListener;
import com.bradania.nanopoolviewer.ui.adapters.IOnItemClickListener;
import com.google.android.gms.ads.AdSize;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.List;

public class AccountsActivity extends BaseActivity {

    /**
     * Built in initRecyclerView; loadAccountsAsync depends on it, and onCreate, which calls
     * afterView, always runs before onResume.
     */
    private AccountsAdapter mAccountsAdapter;

    private AccountsRepository mAccountsRepository;
    private AccountsService mAccountsService;
    /**
     * Both this field and BaseActivity's field of the same name get their value from
     * BillingService.getInstance().
     */
    private BillingService mBillingService;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.btn_add_account) FloatingActionButton fab;
    @BindView(R.id.tv_no_data) TextView mTvNoData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_accounts;
    }

    @Override
    protected void afterView() {
        initToolbar();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up accounts added or changed while this screen was
        // hidden.
        loadAccountsAsync();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // The up arrow goes to onSupportNavigateUp, which behaves like the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    /**
     * Runs on the calling thread: it reads every account from the repository, fills the adapter
     * and lets UiHelper choose between the empty-state text and the list.
     */
    private void loadAccountsAsync() {
        List<NanoPoolAccount> data = mAccountsRepository.getAccounts();

        mAccountsAdapter.setItems(data);

        UiHelper.switchOnDataEmpty(mTvNoData, mRecyclerView, data);

        // When no account is current and at least one exists, the first one becomes current. For
        // example, on a first visit with two saved accounts and none chosen, the first account is
        // selected.
        if(mAccountsService.getCurrentAccount() == null && data.size() > 0) {
            mAccountsService.setCurrentAccount(data.get(0));
            // Forces a full redraw so rows that depend on the current account pick up the change.
            mAccountsAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        mAccountsAdapter = new AccountsAdapter(this);

        mAccountsAdapter.setOnItemClickListener(new IOnItemClickListener<NanoPoolAccount>() {
            @Override
            public void onClick(NanoPoolAccount item) {
                // Ids are compared instead of objects. Tapping the account that is already current
                // does nothing; tapping any other account makes it current and redraws the list.
                NanoPoolAccount acc = mAccountsService.getCurrentAccount();

                if((acc == null) || !acc.getId().equals(item.getId())) {
                    mAccountsService.setCurrentAccount(item);
                    mAccountsAdapter.notifyDataSetChanged();
                }
            }
        });

        mAccountsAdapter.setInnerClickListener(new IOnInnerItemClickListener<NanoPoolAccount>() {
            @Override
            public void onClick(final  NanoPoolAccount item, int viewId) {
                // viewId is the child view tapped inside the row; any id not listed here is
                // ignored.
                switch (viewId) {
                    case R.id.btn_delete:
                        // The account is deleted only after the user confirms. The list is then
                        // reloaded, and that reload picks the first account if no current one is
                        // left.
                        DialogHelper.showAskDialog(AccountsActivity.this, String.format("Do you want to delete account %s?", item.toString()), new Runnable() {
                            @Override
                            public void run() {
                                mAccountsRepository.deleteItem(item);
                                loadAccountsAsync();
                            }
                        });
                        break;
                    case R.id.btn_edit:
                        Intent intent = new Intent(AccountsActivity.this, AccountActivity.class);
                        // Passing the id under EXTRA_ID opens AccountActivity on an existing
                        // account; request code 1000 sends its result back to onActivityResult.
                        intent.putExtra("EXTRA_ID", item.getId());
                        startActivityForResult(intent, 1000);
                        break;
                    case R.id.btn_show_qr:
                        showQrCode(item);
                        break;
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Hides the add button while the list scrolls down (positive dy) and shows it again when
        // the list scrolls up.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (fab.isShown())
                        fab.hide();
                } else if (dy < 0 && !fab.isShown())
                    fab.show();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Pro status is read only here, so buying pro while this screen is open does not remove
        // the list ads until initRecyclerView runs again.
        if(mBillingService.isProVersion()) {
            mRecyclerView.setAdapter(mAccountsAdapter);
        }
        else {
            mRecyclerView.setAdapter(AdmobBannerRecyclerAdapterWrapper.builder(this)
                    .setAdapter(mAccountsAdapter)
                    .setSingleAdUnitId(getString(R.string.admob_banner_list_accounts))
                    .setSingleAdSize(AdSize.LARGE_BANNER)
                    .setNoOfDataBetweenAds(5)
                    .setFirstAdIndex(1)
                    .setLimitOfAds(23) //banners limit - 23
                    .build());
        }
    }

    private void showQrCode(final NanoPoolAccount item) {
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The QR side is three quarters of the shorter screen side, so it fits in either
        // orientation. For example, 1080x1920 gives 1080*3/4 = 810 pixels; multiplying before
        // dividing keeps integer truncation to the last step.
        int qrSize = (width < height ? width : height) * 3 / 4;

        // Any failure, such as an encoding error from BarcodeEncoder, is shown as a toast with the
        // exception message, and no dialog appears.
        try {
            View v = getLayoutInflater().inflate(R.layout.dlg_qr, null);
            ImageView imageView = v.findViewById(R.id.iv_qr);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.encodeBitmap(item.getAddress(), BarcodeFormat.QR_CODE, qrSize, qrSize);
            imageView.setImageBitmap(bitmap);

            TextView tv = v.findViewById(R.id.tv_address);
            // Only a shortened form of the address is shown, while the copy button puts the full
            // address on the clipboard.
            tv.setText(StringHelper.getShortAddress(item.getAddress()));

            ImageView iv = v.findViewById(R.id.btn_copy);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("address", item.getAddress());
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(AccountsActivity.this, "Your address copied to clipboard", Toast.LENGTH_SHORT).show();
                }
            });

            new AlertDialog.Builder(this).setView(v).show();
        } catch(Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initServices() {
        mAccountsRepository = new AccountsRepository();
        mAccountsService = new AccountsService(this);
        // BaseActivity.onCreate calls this before views are bound, so it must not touch any view
        // field.
        mBillingService = BillingService.getInstance();
    }

    @OnClick(R.id.btn_add_account)
    void onBtnAddAccountClick() {
        // The free version caps accounts at three. With 2 saved accounts the editor opens; with 3
        // or more the user is instead offered the pro purchase.
        if(!mBillingService.isProVersion() && (mAccountsRepository.getAccounts().size() >= 3)) {
            DialogHelper.showAskDialog(AccountsActivity.this, getString(R.string.msg_buy_pro), new Runnable() {
                @Override
                public void run() {
                    mBillingService.buyProVersion(AccountsActivity.this);
                }
            });
        }
        else {
            startActivityForResult(new Intent(this, AccountActivity.class), 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the add or edit screen, which both use 1000, makes the
        // returned account current. AccountActivity must return an Intent carrying EXTRA_ID with
        // RESULT_OK, because data is read without a null check.
        if(requestCode == 1000
           && resultCode == Activity.RESULT_OK) {
            String accountId = data.getStringExtra("EXTRA_ID");
            mAccountsService.setCurrentAccount(mAccountsRepository.getAccountById(accountId));
            loadAccountsAsync();
        }
    }
}
