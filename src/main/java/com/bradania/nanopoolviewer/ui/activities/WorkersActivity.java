/*
 * Shows one mining account's workers in a refreshable list, filtered by alive and dead toggles in
 * the options menu. afterView runs setup in a fixed order: intent extras, toolbar, account lookup,
 * list, swipe handler, then the first fetch. If no account can be found, it stops before the list
 * is built. Every fetch goes through loadWorkersAsync, which asks the pool service for the
 * account's workers, filters them by the two flags into the adapter, and writes the alive and dead
 * totals into the header. Swipe-to-refresh and each menu toggle send a new request rather than
 * refiltering earlier data.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.clockbyte.admobadapter.bannerads.AdmobBannerRecyclerAdapterWrapper;
import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.helpers.UiHelper;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.BillingService;
import com.bradania.nanopoolviewer.services.api.INanopoolService;
import com.bradania.nanopoolviewer.services.api.NanoPoolProvider;
import com.bradania.nanopoolviewer.services.api.dto.BaseNanopoolDto;
import com.bradania.nanopoolviewer.services.api.dto.WorkerDto;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.bradania.nanopoolviewer.ui.adapters.IOnItemClickListener;
import com.bradania.nanopoolviewer.ui.adapters.WorkersAdapter;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WorkersActivity extends BaseActivity {
    /**
     * Boolean extra that sets the starting value of the alive filter; when it is absent the value
     * is true.
     */
    public static final String EXTRA_SHOW_ONLINE = "SHOW_ONLINE";
    /**
     * String extra with the id of the account to show; when the lookup yields nothing, the current
     * account is used instead.
     */
    public static final String EXTRA_ACCOUNT_ID = "ACCOUNT_ID";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_workers_alive)
    TextView mTvWorkersAlive;
    @BindView(R.id.tv_workers_dead)
    TextView mTvWorkersDead;
    @BindView(R.id.lt_top)
    ViewGroup mLtTop;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private INanopoolService mNanopoolService;
    private WorkersAdapter mWorkersAdapter;

    /**
     * Filter flags read by the response callback. A worker is listed only when the flag for its
     * state is set, so with both false the list is empty while the header counts still update.
     */
    private boolean mShowAlive = true;
    private boolean mShowDead = true;
    /**
     * Account whose workers are fetched. loadWorkersAsync dereferences it, so it must be non-null
     * before any load, which the return value of initAccount guards.
     */
    private NanoPoolAccount mAccount;
    private AccountsService mAccountsService;
    private BillingService mBillingService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workers;
    }

    @Override
    protected void afterView() {
        initIntent();
        initToolbar();
        // Without an account there is nothing to request, so the list, the swipe handler and the
        // first load are all skipped.
        if (!initAccount()) return;
        initRecyclerView();
        initSwipe();
        loadWorkersAsync();
    }

    private void initIntent() {
        // Only the alive flag comes from the intent; mShowDead keeps its field default of true.
        mShowAlive = getIntent().getBooleanExtra(EXTRA_SHOW_ONLINE, true);
        AccountsRepository repository = new AccountsRepository();
        mAccount = repository.getAccountById(getIntent().getStringExtra(EXTRA_ACCOUNT_ID));

        String accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        if (accountId != null) {
            Log.d(getLocalClassName(), accountId);
        }
    }

    private void initSwipe() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWorkersAsync();
            }
        });
    }

    private void initRecyclerView() {
        mWorkersAdapter = new WorkersAdapter(mAccount);
        mWorkersAdapter.setOnItemClickListener(new IOnItemClickListener<WorkerDto>() {
            @Override
            public void onClick(WorkerDto item) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mBillingService is assigned in initServices. Pro users get the plain adapter; others get
        // a wrapper that places banner ads among the worker rows, using the spacing,
        // first-position and limit settings below.
        if (mBillingService.isProVersion()) {
            mRecyclerView.setAdapter(mWorkersAdapter);
        } else {
            mRecyclerView.setAdapter(AdmobBannerRecyclerAdapterWrapper.builder(this)
                    .setAdapter(mWorkersAdapter)
                    .setSingleAdUnitId(getString(R.string.admob_banner_list_workers))
                    .setSingleAdSize(AdSize.BANNER)
                    .setNoOfDataBetweenAds(5)
                    .setFirstAdIndex(1)
                    .setLimitOfAds(23)
                    .build());
        }
    }

    /**
     * Falls back to the current account when the intent gave none, puts the account's text in the
     * toolbar title, and reports whether an account exists. It is called again before each menu
     * action, so a toggle returns false and does nothing when there is no account.
     */
    private boolean initAccount() {
        if (mAccount == null) {
            mAccount = mAccountsService.getCurrentAccount();
        }
        if (mAccount != null) {
            getSupportActionBar().setTitle(mAccount.toString());
        }
        return mAccount != null;
    }

    private void loadWorkersAsync() {
        // Both callbacks turn the spinner off, so it shows only while the request is running.
        mSwipe.setRefreshing(true);
        mNanopoolService.getWorkers(mAccount.getCoin().name(), mAccount.getAddress()).enqueue(new retrofit2.Callback<BaseNanopoolDto<List<WorkerDto>>>() {
            @Override
            public void onResponse(Call<BaseNanopoolDto<List<WorkerDto>>> call, Response<BaseNanopoolDto<List<WorkerDto>>> response) {
                mSwipe.setRefreshing(false);
                // The timestamp is set on success and on failure alike, so it records the last
                // attempt, not the last good data.
                mTvDate.setText(StringHelper.getDateStr(new Date()));
                // A missing body or missing data only shows a toast; the list and the counts keep
                // their previous values.
                if (response.body() == null) {
                    Toast.makeText(WorkersActivity.this, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                } else if (response.body().Data == null) {
                    Toast.makeText(WorkersActivity.this, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                } else {
                    List<WorkerDto> filteredList = new ArrayList<>();
                    for (WorkerDto worker : response.body().Data) {
                        if (worker.isAlive()) {
                            if (mShowAlive) filteredList.add(worker);
                        } else {
                            if (mShowDead) filteredList.add(worker);
                        }
                    }
                    // Called with the filtered list, so emptiness is judged after filtering.
                    UiHelper.switchOnDataEmpty(mTvNoData, mRecyclerView, filteredList);
                    mWorkersAdapter.setItems(filteredList);
                    // Counts use the unfiltered data, so the header shows totals whatever the
                    // filter. Example: with 3 alive and 2 dead workers and alive hidden, the list
                    // has 2 rows while the header reads 3 and 2.
                    int aliveCount = 0;
                    int deadCount = 0;
                    for (WorkerDto worker : response.body().Data) {
                        if (worker.isAlive()) aliveCount++;
                        else deadCount++;
                    }
                    mTvWorkersAlive.setText(String.valueOf(aliveCount));
                    mTvWorkersDead.setText(String.valueOf(deadCount));

                }
            }

            @Override
            public void onFailure(Call<BaseNanopoolDto<List<WorkerDto>>> call, Throwable t) {
                mSwipe.setRefreshing(false);
                mTvDate.setText(StringHelper.getDateStr(new Date()));
                Toast.makeText(WorkersActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initServices() {
        mNanopoolService = NanoPoolProvider.getNanopoolService();
        mAccountsService = new AccountsService(this);
        mBillingService = BillingService.getInstance();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.workers_menu, menu);
        // The menu checks mirror the flags, so a screen opened with SHOW_ONLINE false starts with
        // the alive item unchecked.
        menu.findItem(R.id.menu_show_alive).setChecked(mShowAlive);
        menu.findItem(R.id.menu_show_dead).setChecked(mShowDead);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!initAccount()) return false;
        switch (item.getItemId()) {
            case R.id.menu_show_alive:
                // The new checked state is set first and then copied into the flag, so the flag
                // matches the menu before the reload reads it.
                item.setChecked(!item.isChecked());
                mShowAlive = item.isChecked();
                loadWorkersAsync();
                return true;
            case R.id.menu_show_dead:
                item.setChecked(!item.isChecked());
                mShowDead = item.isChecked();
                loadWorkersAsync();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
