/*
 * Edits one pool account: loads it by id or starts a new one, then lets the user pick a coin and
 * type, scan or borrow the top miner's address. Check asks the pool whether the address exists
 * and, only if it does, fetches balance, hashrate and worker count. Save copies address, name and
 * the chosen coin onto the held account and upserts it. mCoin, set by the coin buttons, is the
 * coin every request and the save use.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.api.INanopoolService;
import com.bradania.nanopoolviewer.services.api.NanoPoolProvider;
import com.bradania.nanopoolviewer.services.api.dto.AccountDto;
import com.bradania.nanopoolviewer.services.api.dto.BaseNanopoolDto;
import com.bradania.nanopoolviewer.services.api.dto.TopMinerDto;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an account, or edits the one whose id comes in EXTRA_ID. Save returns the account's id in
 * EXTRA_ID with RESULT_OK.
 */
public class AccountActivity extends BaseActivity {
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_description)
    EditText mEtDescription;
    @BindView(R.id.tv_exist_account)
    TextView mTvExistAccount;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_workers)
    TextView mTvWorkers;
    @BindView(R.id.tv_hashrate)
    TextView mTvHashrate;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_algorithm)
    TextView mTvAlgorithm;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private AccountsRepository mAccountsRepository;
    private INanopoolService mNanopoolService;
    /**
     * Managed by Realm when loaded, unmanaged when new. Either kind is only changed inside the
     * transaction in onBtnSaveClick.
     */
    private NanoPoolAccount mAccount;
    /**
     * On-screen coin choice. It starts as the account's coin and reaches the account only on Save,
     * so Discard keeps the stored coin.
     */
    private Coin mCoin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initServices() {
        mAccountsRepository = new AccountsRepository();
        mNanopoolService = NanoPoolProvider.getNanopoolService();
    }

    @Override
    protected void afterView() {
        initToolbar();
        initAccount();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves as Back, so the caller gets RESULT_CANCELED, the default when no result was
        // set.
        onBackPressed();
        return true;
    }

    /**
     * An unknown or missing id gives a new account with NanoPoolAccount's default coin.
     */
    private void initAccount() {
        // A missing extra and a stale id both come back null here.
        mAccount = mAccountsRepository.getAccountById(getIntent().getStringExtra("EXTRA_ID"));
        if (mAccount == null) {
            mAccount = new NanoPoolAccount();
        } else {
            // Only a stored account pre-fills the fields; a new one starts empty.
            mEtAddress.setText(mAccount.getAddress());
            mEtDescription.setText(mAccount.getName());
        }
        // Keeps mCoin and the label in step with the account, so saving without a coin tap keeps
        // the stored coin.
        selectCoin(mAccount.getCoin());
    }

    private void selectCoin(Coin coin) {
        mCoin = coin;
        // The label is the enum constant's name upper-cased, e.g. Coin.eth shows as ETH.
        mTvAlgorithm.setText(coin.name().toUpperCase());
    }

    private String getAddress() {
        // Text as typed, not trimmed; only an entirely empty field counts as missing in the click
        // handlers.
        return mEtAddress.getText().toString();
    }

    @OnClick(R.id.btn_check)
    void onBtnCheckClick() {
        final String address = getAddress();
        if (address.isEmpty()) {
            mEtAddress.setError("Enter the address");
            return;
        }

        // Captured before the call so the follow-up info request uses the coin that was checked,
        // even if a coin button is tapped while waiting.
        final Coin coin = mCoin;
        mNanopoolService.isAccountExist(coin.name(), address).enqueue(new Callback<BaseNanopoolDto<String>>() {
            @Override
            public void onResponse(Call<BaseNanopoolDto<String>> call, Response<BaseNanopoolDto<String>> response) {
                // body() is null for a non-2xx HTTP reply, which ends here with the generic
                // loading error.
                BaseNanopoolDto<String> result = response.body();
                if (result == null) {
                    Toast.makeText(AccountActivity.this, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The pool's Status picks which text shows, and only a true Status goes on to load
                // the account details.
                mTvExistAccount.setText(result.Status ? result.Data : result.Error);
                if (result.Status) {
                    loadAccountInfoAsync(coin, address);
                }
            }

            @Override
            public void onFailure(Call<BaseNanopoolDto<String>> call, Throwable t) {
                Toast.makeText(AccountActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadAccountInfoAsync(final Coin coin, final String address) {
        mNanopoolService.getAccountInfo(coin.name(), address).enqueue(new Callback<BaseNanopoolDto<AccountDto>>() {
            @Override
            public void onResponse(Call<BaseNanopoolDto<AccountDto>> call, Response<BaseNanopoolDto<AccountDto>> response) {
                // A missing body, or an envelope without Data, ends with the generic error and
                // leaves the earlier figures on screen.
                if (response.body() == null || response.body().Data == null) {
                    Toast.makeText(AccountActivity.this, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                    return;
                }

                AccountDto account = response.body().Data;
                // Balance and hashrate are boxed and may be null. The helpers pick units from the
                // coin, e.g. 1.5 for eth gives 1.500 ETH and a null hashrate gives Not defined.
                mTvBalance.setText(StringHelper.getBalanceStr(account.Balance, coin));
                mTvHashrate.setText(StringHelper.getHashrateStr(account.Hashrate, coin));
                // A missing worker list shows as 0 instead of failing.
                mTvWorkers.setText(String.valueOf(account.Workers == null ? 0 : account.Workers.size()));
                // Shows the checked address shortened: up to 13 characters stay whole, and longer
                // ones keep seven on each side, e.g. 0123456789abcd becomes 0123456...789abcd.
                mTvAddress.setText(StringHelper.getShortAddress(address));
            }

            @Override
            public void onFailure(Call<BaseNanopoolDto<AccountDto>> call, Throwable t) {
                Toast.makeText(AccountActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_load_test_account)
    void onBtnLoadTestAccountClick() {
        // Reads mCoin at click time, so the miner comes from whichever coin is shown.
        mNanopoolService.getTopMiners(mCoin.name()).enqueue(new Callback<BaseNanopoolDto<List<TopMinerDto>>>() {
            @Override
            public void onResponse(Call<BaseNanopoolDto<List<TopMinerDto>>> call, Response<BaseNanopoolDto<List<TopMinerDto>>> response) {
                // An empty list counts as a failed load, so get(0) below never sees an empty list.
                if (response.body() == null || response.body().Data == null || response.body().Data.isEmpty()) {
                    Toast.makeText(AccountActivity.this, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                    return;
                }

                mEtAddress.setText(response.body().Data.get(0).Address);
            }

            @Override
            public void onFailure(Call<BaseNanopoolDto<List<TopMinerDto>>> call, Throwable t) {
                Toast.makeText(AccountActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_load_from_qr)
    void onBtnLoadFromQrClick() {
        new IntentIntegrator(this).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first. parseActivityResult then returns null for request codes that
        // are not the scanner's, so those results are ignored.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan gives no contents and leaves the address as it is.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            mEtAddress.setText(result.getContents());
        }
    }

    @OnClick(R.id.btn_save)
    void onBtnSaveClick() {
        final String address = getAddress();
        if (address.isEmpty()) {
            mEtAddress.setError("Enter the address");
            return;
        }

        final String name = mEtDescription.getText().toString();
        // Realm throws when a managed object's setters run outside a write transaction, so an
        // edited account is changed inside one. For a new, unmanaged account the transaction
        // stores nothing.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mAccount.setAddress(address);
                mAccount.setName(name);
                mAccount.setCoin(mCoin);
            }
        });
        // Upserts by id: a new account is copied in, and an edited one is written over its stored
        // copy.
        mAccountsRepository.saveAccount(mAccount);

        Intent intent = new Intent();
        // mAccount is still the held object, so this is the id just saved, which the caller can
        // pass to getAccountById.
        intent.putExtra("EXTRA_ID", mAccount.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_discard)
    void onBtnDiscardClick() {
        // Nothing was written before Save, so edits and the coin choice are dropped with the
        // screen.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btn_eth)
    void onBtnEthClick() {
        selectCoin(Coin.eth);
    }

    @OnClick(R.id.btn_etc)
    void onBtnEtcClick() {
        selectCoin(Coin.etc);
    }

    @OnClick(R.id.btn_sia)
    void onBtnSiaClick() {
        selectCoin(Coin.sia);
    }

    @OnClick(R.id.btn_zec)
    void onBtnZecClick() {
        selectCoin(Coin.zec);
    }

    @OnClick(R.id.btn_xmr)
    void onBtnXmrClick() {
        selectCoin(Coin.xmr);
    }

    @OnClick(R.id.btn_pasc)
    void onBtnPascClick() {
        selectCoin(Coin.pasc);
    }

    @OnClick(R.id.btn_etn)
    void onBtnEtnClick() {
        selectCoin(Coin.etn);
    }
}
