/*
 * Lists the current account's payments with a payment count, a paid total and the time of the last
 * load. afterView sets up the toolbar, stops if there is no current account, then builds the list,
 * enables pull-to-refresh and starts the first load. Each load asks the Nanopool API,
 * asynchronously through Retrofit, for the account's coin name and address. The callback then
 * replaces the list and totals or shows an error. Users without the pro version see the list
 * wrapped by an AdMob banner adapter. Tapping a payment offers to open its transaction in a
 * browser.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.clockbyte.admobadapter.bannerads.AdmobBannerRecyclerAdapterWrapper;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.DialogHelper;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.BillingService;
import com.bradania.nanopoolviewer.services.api.INanopoolService;
import com.bradania.nanopoolviewer.services.api.NanoPoolProvider;
import com.bradania.nanopoolviewer.services.api.dto.BaseNanopoolDto;
import com.bradania.nanopoolviewer.services.api.dto.PaymentDto;
import com.bradania.nanopoolviewer.ui.adapters.IOnItemClickListener;
import com.bradania.nanopoolviewer.ui.adapters.PaymentsAdapter;
import com.google.android.gms.ads.AdSize;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentsActivity extends BaseActivity {

    private PaymentsAdapter mPaymentsAdapter;
    private BillingService mBillingService;
    private INanopoolService mNanopoolService;
    private AccountsService mAccountsService;
    /**
     * Set once by initAccount. Loading, the list adapter and transaction URLs all use it and rely
     * on it being non-null.
     */
    private NanoPoolAccount mAccount;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_payments)
    TextView mTvPayments;
    @BindView(R.id.tv_paid)
    TextView mTvPaid;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    @Override
    protected void afterView() {

        initToolbar();
        // With no current account, only the toolbar is set up: no adapter, no refresh listener and
        // no request.
        if (!initAccount())
            return;
        initRecyclerView();
        initSwipe();
        loadPaymentsAsync();
    }

    private void initSwipe() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPaymentsAsync();
            }
        });
    }

    private void loadPaymentsAsync() {
        // The refresh indicator stays on until one of the two callbacks turns it off.
        mSwipe.setRefreshing(true);
        mNanopoolService
                .getPayments(mAccount.getCoin().name(), mAccount.getAddress())
                .enqueue(new Callback<BaseNanopoolDto<List<PaymentDto>>>() {
                    @Override
                    public void onResponse(Call<BaseNanopoolDto<List<PaymentDto>>> call, Response<BaseNanopoolDto<List<PaymentDto>>> response) {
                        mSwipe.setRefreshing(false);
                        // Stamped on success and on failure alike, so it shows the time of the
                        // last attempt.
                        mTvDate.setText(StringHelper.getDateStr(new Date()));
                        BaseNanopoolDto<List<PaymentDto>> body = response.body();
                        // Retrofit gives a null body for unsuccessful responses, and an error
                        // status comes without data. A generic error is then shown and the
                        // previous list and totals stay as they were.
                        if (body == null || body.Data == null) {
                            Toast.makeText(PaymentsActivity.this, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<PaymentDto> data = body.Data;
                        mPaymentsAdapter.setItems(data);
                        // Sums Amount over all payments, e.g. 0.5 and 0.25 give 0.75. That total
                        // is formatted for the account's coin, and an empty list gives 0.
                        double totalPayed = 0;
                        for (PaymentDto item : data)
                            totalPayed += item.Amount;

                        // The count is the number of payments returned, not a sum.
                        mTvPayments.setText(String.valueOf(data.size()));
                        mTvPaid.setText(StringHelper.getBalanceStr(totalPayed, mAccount.getCoin()));
                    }

                    @Override
                    public void onFailure(Call<BaseNanopoolDto<List<PaymentDto>>> call, Throwable t) {
                        mSwipe.setRefreshing(false);
                        mTvDate.setText(StringHelper.getDateStr(new Date()));
                        // The throwable's message is shown and the earlier list and totals are
                        // kept.
                        Toast.makeText(PaymentsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void initRecyclerView() {
        mPaymentsAdapter = new PaymentsAdapter(mAccount);
        mPaymentsAdapter.setOnItemClickListener(new IOnItemClickListener<PaymentDto>() {
            @Override
            public void onClick(final PaymentDto item) {
                // The browser is opened only from the Runnable given to the dialog helper.
                DialogHelper.showAskDialog(PaymentsActivity.this, "Open browser for transaction view?", new Runnable() {
                    @Override
                    public void run() {
                        String url = StringHelper.getTransactionUrl(item.TxHash, mAccount.getCoin());
                        // ACTION_VIEW with an http URL lets the system choose an app able to show
                        // the page.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // In the pro version the adapter is set directly. Otherwise the wrapper inserts
        // BANNER-size ads from one ad unit, starting at index 1, then after every 5 payments, up
        // to 23 ads.
        if (mBillingService.isProVersion()) {
            mRecyclerView.setAdapter(mPaymentsAdapter);
        } else {
            mRecyclerView.setAdapter(AdmobBannerRecyclerAdapterWrapper.builder(this)
                    .setAdapter(mPaymentsAdapter)
                    .setSingleAdUnitId(getString(R.string.admob_banner_list_payments))
                    .setSingleAdSize(AdSize.BANNER)
                    .setNoOfDataBetweenAds(5)
                    .setFirstAdIndex(1)
                    .setLimitOfAds(23)
                    .build());
        }
    }

    private boolean initAccount() {
        mAccount = mAccountsService.getCurrentAccount();
        // false means no current account, and afterView then skips loading.
        return mAccount != null;
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initServices() {
        mNanopoolService = NanoPoolProvider.getNanopoolService();
        mAccountsService = new AccountsService(this);
        mBillingService = BillingService.getInstance();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back and returns to whatever screen opened this one.
        onBackPressed();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payments;
    }
}
