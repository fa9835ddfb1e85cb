/*
 * Shows a dashboard for the current pool account: current hashrate, balance with its share of the
 * payout limit, worker and payment summaries, coin price, and a hashrate history chart that can
 * show several time ranges. refreshUI runs on resume, on a tap on the balance, and on an account
 * picked from the drawer spinner. It reads the current account again and starts separate Retrofit
 * requests whose callbacks write straight into the bound views. The history is kept in
 * mHashrateChartPoints, so the range radio buttons only change mHourChartMode and redraw the chart
 * with refreshChart. initServices has to set the services before afterView runs, because
 * initAccount reads mAccountService.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.helpers.DialogHelper;
import com.bradania.nanopoolviewer.helpers.ImageHelper;
import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.models.HourChartMode;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.StateCheckerService;
import com.bradania.nanopoolviewer.services.api.INanopoolService;
import com.bradania.nanopoolviewer.services.api.NanoPoolProvider;
import com.bradania.nanopoolviewer.services.api.dto.BaseNanopoolDto;
import com.bradania.nanopoolviewer.services.api.dto.HashrateDto;
import com.bradania.nanopoolviewer.services.api.dto.PaymentDto;
import com.bradania.nanopoolviewer.services.api.dto.PaymentLimitDto;
import com.bradania.nanopoolviewer.services.api.dto.PriceDto;
import com.bradania.nanopoolviewer.services.api.dto.WorkerDto;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    //region PRIVATE
    private AccountsService mAccountService;
    /**
     * Retrofit API for the pool; each load method enqueues one call on it, using the coin name and
     * the account address.
     */
    private INanopoolService mNanopoolService;
    /**
     * Gives the full account list that loadAccounts copies into the spinner adapter.
     */
    private AccountsRepository mAccountsRepository;
    /**
     * Selected chart range. It starts at 24 hours and stays set across refreshUI calls, so
     * bindHourChartButton checks the same button again after each refresh.
     */
    private HourChartMode mHourChartMode = HourChartMode.h24;
    /**
     * Full hashrate history of the current account, sorted by timestamp ascending. It is emptied
     * when a history request starts and filled when its response arrives. Each range switch
     * filters this list again instead of downloading it again.
     */
    private List<HashrateDto> mHashrateChartPoints = new ArrayList<>();
    /**
     * Account spinner inside the drawer header; it is looked up in initAccountsSpinner because
     * ButterKnife binds only the activity's own views here.
     */
    private Spinner mSpinner;
    /**
     * Adapter backing mSpinner; it is cleared and refilled by loadAccounts on every refreshUI.
     */
    private ArrayAdapter<NanoPoolAccount> mAccountsAdapter;
    /**
     * Current account, or null when none is set. refreshUI returns early on null, so every load,
     * bind and chart method below assumes it is non-null.
     */
    private NanoPoolAccount mAccount;

    //endregion

    //region BINDERS
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.tv_hashrate)
    TextView mTvHashRate;
    @BindView(R.id.tv_workers)
    TextView mTvWorkers;
    @BindView(R.id.tv_payments)
    TextView mTvPayments;
    @BindView(R.id.tv_last_share_time)
    TextView mTvLastShareTime;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.iv_coin)
    ImageView mIvCoin;
    @BindView(R.id.tv_perc_balance)
    TextView mTvPercBalance;
    @BindView(R.id.progress)
    CircularProgressBar mProgress;
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.tv_chart_max)
    TextView mTvChartMax;
    @BindView(R.id.tv_chart_av)
    TextView mTvChartAv;
    @BindView(R.id.tv_chart_min)
    TextView mTvChartMin;
    @BindView(R.id.tv_details)
    TextView mTvDetails;
    @BindView(R.id.lt_bottom_sheet)
    ViewGroup mLtBottomSheet;
    @BindView(R.id.lt_ad)
    ViewGroup mLtAd;

    //endregion

    @Override
    protected int getLayoutId() {
        // Layout holding every view bound by the @BindView fields above.
        return R.layout.activity_main;
    }

    @Override
    protected void afterView() {
        // The account comes first, and the chart set-up has to finish before any history response
        // can call refreshChart and draw into it.
        initAccount();
        initToolbar();
        initDrawerLayout();
        initNavigationView();
        initAccountsSpinner();
        initChart();
        initStateCheckerService();
    }

    /**
     * Checks the radio button that matches mHourChartMode, so the UI agrees with the field after
     * refreshUI or after a range change.
     */
    private void bindHourChartButton() {
        RadioButton btn = null;
        switch (mHourChartMode) {
            case h1:
                btn = findViewById(R.id.btn_hour_1);
                break;
            case h3:
                btn = findViewById(R.id.btn_hour_3);
                break;
            case h6:
                btn = findViewById(R.id.btn_hour_6);
                break;
            case h12:
                btn = findViewById(R.id.btn_hour_12);
                break;
            case h24:
                btn = findViewById(R.id.btn_hour_24);
                break;
            case all:
                btn = findViewById(R.id.btn_hour_all);
                break;
        }
        // When the state really changes, this fires onHourChartChanged again, which sets the same
        // mode and redraws the chart. When the button is already checked, nothing fires.
        btn.setChecked(true);
    }

    @SuppressWarnings("deprecation")
    private void refreshChart() {
        // Nothing is loaded yet, for example when a range button is pressed before the history
        // arrives. The chart and the max/av/min labels stay as they are.
        if (mHashrateChartPoints.size() == 0) return;

        List<Entry> chartEntries = new ArrayList<>();
        // The deprecated Date constructors below are lenient, so a negative hour or day rolls back
        // over midnight or the month start. For example, at 00:30 on the 5th, the h1 range gives
        // 23:30 on the 4th. Seconds are dropped, so the cutoff falls on a whole minute.
        Date now = Calendar.getInstance().getTime();
        Date corrDate = new Date();
        switch (mHourChartMode) {
            case h1:
                // Year comes from getYear, which is already offset from 1900, and goes into the
                // constructor unchanged, so the year stays correct.
                corrDate = new Date(now.getYear(), now.getMonth(), now.getDate(), now.getHours() - 1, now.getMinutes());
                break;
            case h3:
                corrDate = new Date(now.getYear(), now.getMonth(), now.getDate(), now.getHours() - 3, now.getMinutes());
                break;
            case h6:
                corrDate = new Date(now.getYear(), now.getMonth(), now.getDate(), now.getHours() - 6, now.getMinutes());
                break;
            case h12:
                corrDate = new Date(now.getYear(), now.getMonth(), now.getDate(), now.getHours() - 12, now.getMinutes());
                break;
            case h24:
                // The 24-hour range goes back one calendar day rather than 24 hours in the hour
                // field; both give the same time of day.
                corrDate = new Date(now.getYear(), now.getMonth(), now.getDate() - 1, now.getHours(), now.getMinutes());
                break;
            case all:
                // Epoch zero keeps every point, because any real timestamp is later.
                corrDate = new Date(0);
                break;
        }

        for (HashrateDto hashrateDto : mHashrateChartPoints) {
            // Timestamp is in seconds and the cutoff in ms, so 3600 s becomes 3,600,000 ms.
            // The comparison is strict, so a point exactly at the cutoff is left out.
            if (hashrateDto.Timestamp * 1000L > corrDate.getTime()) {
                // The x value is seconds after the first point, small enough for a float to keep
                // to the second. The axis formatter in initChart adds the first point's time back.
                chartEntries.add(new Entry(hashrateDto.Timestamp - mHashrateChartPoints.get(0).Timestamp, (float) hashrateDto.Hashrate));
            }
        }

        // Every point can be older than the cutoff, for example with a 1-hour range and no recent
        // shares. The previous chart and figures then stay on screen.
        if (chartEntries.size() == 0) return;

        // max starts at 0 and min at the first value, so values 10, 20 and 30 give max 30, min 10
        // and av 20.
        double max = 0;
        double min = chartEntries.get(0).getY();
        double sum = 0;
        for (Entry entry : chartEntries) {
            sum += entry.getY();
            if (entry.getY() > max)
                max = entry.getY();
            if (entry.getY() < min)
                min = entry.getY();
        }

        //AV
        double av = sum / chartEntries.size();

        //BIND
        mTvChartMax.setText(StringHelper.getHashrateStr(max, mAccount.getCoin()));
        mTvChartAv.setText(StringHelper.getHashrateStr(av, mAccount.getCoin()));
        mTvChartMin.setText(StringHelper.getHashrateStr(min, mAccount.getCoin()));

        //CHART
        drawChartEntries(chartEntries);
    }

    /**
     * Turns the filtered entries into one filled, smoothed line and replaces whatever the chart
     * showed before.
     */
    private void drawChartEntries(List<Entry> chartEntries) {
        if (chartEntries == null || chartEntries.size() == 0) return;
        LineDataSet dataSet = new LineDataSet(chartEntries, null);

        dataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        dataSet.setFillColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        // The fill alpha is on a 0 to 255 scale, so 200 gives a mostly opaque area under the line.
        dataSet.setFillAlpha(200);
        // HORIZONTAL_BEZIER smooths the line between points; circles, values and highlights are
        // turned off because touch is disabled too.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(false);

        mChart.setData(lineData);
        mChart.animateY(700);
        // Redraws the chart with the new data and starts the 700 ms vertical animation.
        mChart.invalidate();
    }

    /**
     * One-time chart styling: one left axis with labels inside the plot, an X axis of dates along
     * the bottom, and no touch, legend or description.
     */
    private void initChart() {
        mChart.getLegend().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // With touch off, the chart can't be zoomed, dragged or highlighted, so the visible range
        // is set only by mHashrateChartPoints and the range buttons.
        mChart.setTouchEnabled(false);
        mChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Axis values are the seconds after the first point set in refreshChart, truncated from
        // float to long before the first point's time is added back for formatting.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        // This reads the first cached point, so it relies on the
                                        // list being non-empty when the chart draws. refreshChart
                                        // returns before drawing on an empty list. For example, x
                                        // = 7200 is labelled with the first timestamp plus 7200 s.
                                        return StringHelper.getDateStr(mHashrateChartPoints.get(0).Timestamp + (long) value);
                                    }
                                }
        );
        xAxis.setCenterAxisLabels(true);
        // The true flag forces exactly five labels spread evenly across the axis, whatever the
        // data's span.
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        mChart.invalidate();
    }

    private void initNavigationView() {
        // The drawer closes before any action, so it isn't left open when the user comes back from
        // the opened screen.
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        mDrawerLayout.closeDrawers();

                        switch (menuItem.getItemId()) {
                            case R.id.nav_accounts:
                                startActivity(new Intent(MainActivity.this, AccountsActivity.class));
                                break;
                            case R.id.nav_workers:
                                startActivity(new Intent(MainActivity.this, WorkersActivity.class));
                                break;
                            case R.id.nav_payments:
                                startActivity(new Intent(MainActivity.this, PaymentsActivity.class));
                                break;
                            case R.id.nav_notifications:
                                startActivity(new Intent(MainActivity.this, NotificationsActivity.class));
                                break;
                            case R.id.nav_calendar:
                                startActivity(new Intent(MainActivity.this, CalendarActivity.class));
                                break;
                            case R.id.nav_remove_ad:
                                // The remove-ad item and the pro item both start the same
                                // purchase; checkIfProVersion hides both once pro is owned.
                                mBillingService.buyProVersion(MainActivity.this);
                                break;
                            case R.id.nav_exit:
                                // Ends this activity, which leaves the app when nothing else is on
                                // the back stack.
                                finish();
                                break;
                            case R.id.nav_pro:
                                mBillingService.buyProVersion(MainActivity.this);
                                break;
                        }

                        // Returning false tells NavigationView not to show the tapped item as
                        // selected, so no entry stays highlighted.
                        return false;
                    }
                }
        );
    }

    /**
     * Sets up the header spinner with an empty adapter; it is filled only once loadAccounts runs
     * inside refreshUI.
     */
    private void initAccountsSpinner() {
        View headerView = mNavigationView.getHeaderView(0);
        mSpinner = headerView.findViewById(R.id.spinner_account);
        mAccountsAdapter = new ArrayAdapter<>(this, R.layout.item_account_spinner, R.id.tv_account);
        mSpinner.setAdapter(mAccountsAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The pick is stored as the current account at once, so the next initAccount,
                // including the one in refreshUI, reads it.
                mAccountService.setCurrentAccount(mAccountsAdapter.getItem(i));
                // loadAccounts calls setSelection while the drawer is closed, and that selection
                // also lands here. The drawer check makes sure only a user pick from the open
                // drawer starts a new refreshUI, not that programmatic selection.
                if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    mDrawerLayout.closeDrawers();
                    refreshUI();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Copies the stored current account into mAccount. It needs mAccountService, so initServices
     * must have run first.
     */
    private void initAccount() {
        mAccount = mAccountService.getCurrentAccount();
    }

    /**
     * Shows the balance, then asks for the payout limit to show how much of it the balance has
     * reached. The second request starts only after the balance arrives, because the percentage
     * needs it.
     */
    private void loadBalanceAsync() {
        mTvBalance.setText(getString(R.string.loading));
        mTvPercBalance.setText(null);
        // The progress ring resets to zero, so an old account's percentage isn't shown while
        // loading or after an error.
        mProgress.setProgressWithAnimation(0);
        mNanopoolService.getBalance(mAccount.getCoin().name(), mAccount.getAddress())
                .enqueue(new Callback<BaseNanopoolDto<Double>>() {
                    @Override
                    public void onResponse(Call<BaseNanopoolDto<Double>> call, @NonNull Response<BaseNanopoolDto<Double>> response) {
                        BaseNanopoolDto<Double> result = response.body();
                        if (result == null) {
                            mTvBalance.setText(getString(R.string.not_defined));
                            mTvPercBalance.setText(getString(R.string.error_loading_data));
                            return;
                        }

                        // A body with Status false carries the API's message in Error, which is
                        // shown as a toast while both fields show not defined.
                        if (!result.Status) {
                            Toast.makeText(MainActivity.this, result.Error, Toast.LENGTH_SHORT).show();
                            mTvBalance.setText(getString(R.string.not_defined));
                            mTvPercBalance.setText(getString(R.string.not_defined));
                            return;
                        }

                        // Kept as a final local so the nested callback below can read it when the
                        // payout limit comes back.
                        final Double balance = result.Data;
                        if (balance == null) {
                            mTvBalance.setText(getString(R.string.not_defined));
                            return;
                        }
                        mTvBalance.setText(StringHelper.getBalanceStr(balance, mAccount.getCoin()));

                        //LOAD PAYMENT LIMIT
                        mTvPercBalance.setText(getString(R.string.loading));
                        mNanopoolService.getUserSettings(mAccount.getCoin().name(), mAccount.getAddress())
                                .enqueue(new Callback<BaseNanopoolDto<PaymentLimitDto>>() {
                                    @Override
                                    public void onResponse(Call<BaseNanopoolDto<PaymentLimitDto>> call, Response<BaseNanopoolDto<PaymentLimitDto>> response) {
                                        BaseNanopoolDto<PaymentLimitDto> result = response.body();

                                        if (result == null) {
                                            mTvPercBalance.setText(getString(R.string.not_defined));
                                            return;
                                        }
                                        if (result.Data == null) {
                                            mTvPercBalance.setText(getString(R.string.not_defined));
                                            return;
                                        }
                                        if (result.Data.Payout == null) {
                                            mTvPercBalance.setText(getString(R.string.not_defined));
                                            return;
                                        }

                                        final Double payout = result.Data.Payout;
                                        // For example, a balance of 0.05 against a payout of 0.2
                                        // gives 25.0 %. A balance of 0.3 against 0.2 would give
                                        // 150 and is capped at 100, so the ring never goes past
                                        // full.
                                        Double perc = 100 * balance / payout;
                                        if (perc > 100) perc = 100d;
                                        // The number format follows the default locale, so the
                                        // decimal separator may be a comma.
                                        mTvPercBalance.setText(String.format("%.1f %%", perc));
                                        mProgress.setProgressWithAnimation(perc.floatValue());
                                    }

                                    @Override
                                    public void onFailure(Call<BaseNanopoolDto<PaymentLimitDto>> call, Throwable t) {
                                        mTvPercBalance.setText(getString(R.string.not_defined));
                                        Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(Call<BaseNanopoolDto<Double>> call, Throwable t) {
                        mTvBalance.setText(getString(R.string.not_defined));
                        Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
    }

    /**
     * Each return to this screen reloads everything, so changes made in the accounts or other
     * screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    /**
     * Reloads the whole screen for the current account. With no account it asks the user to add
     * one and loads nothing.
     */
    private void refreshUI() {
        // Ad visibility and the pro menu items are set before the account check, so they are right
        // even when no account exists.
        initAd();
        checkIfProVersion();
        initAccount();
        if (mAccount == null) {
            // Declining the dialog leaves the screen unfilled; it is asked again on the next
            // resume.
            DialogHelper.showAskDialog(this, "You have not active account to work\r\nYou you want add Nanopool account now?", new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainActivity.this, AccountsActivity.class));
                }
            });
            return;
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The subtitle shows the account's toString text, so the toolbar names which account
            // the figures belong to.
            supportActionBar.setSubtitle(mAccount.toString());
        }

        // Spinner, coin images and the range button are set up from local state before the network
        // requests start.
        loadAccounts();
        bindCoinImage();
        bindHourChartButton();

        // Load data
        loadPricesAsync();
        loadBalanceAsync();
        loadHashrateAsync();
        loadWorkersAsync();
        loadPaymentsAsync();
        loadHashrateHistoryAsync();
    }

    private void initAd() {
        // The ad container is removed from layout with GONE for pro users, not just hidden, so it
        // takes no space.
        mLtAd.setVisibility(mBillingService.isProVersion() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only hides the items; nothing here shows them again, so pro status is treated as permanent
     * for this activity.
     */
    private void checkIfProVersion() {
        if (mBillingService.isProVersion()) {
            mNavigationView.getMenu().findItem(R.id.nav_remove_ad).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.nav_pro).setVisible(false);
        }
    }

    /**
     * The same coin image goes in both the drawer header and the main screen, both taken from the
     * account's coin.
     */
    private void bindCoinImage() {
        int coinImageResourceId = ImageHelper.getAlgoResId(mAccount.getCoin());

        View headerView = mNavigationView.getHeaderView(0);
        ImageView ivCoin = headerView.findViewById(R.id.iv_coin);
        ivCoin.setImageResource(coinImageResourceId);

        mIvCoin.setImageResource(coinImageResourceId);
    }

    private void loadAccounts() {
        // Clearing before addAll keeps the adapter from collecting duplicates across repeated
        // refreshUI calls.
        List<NanoPoolAccount> accounts = mAccountsRepository.getAccounts();
        mAccountsAdapter.clear();
        mAccountsAdapter.addAll(accounts);
        mAccountsAdapter.notifyDataSetChanged();
        // indexOf finds mAccount in the fresh list by equals, and the spinner moves to that entry.
        // The listener then sees that selection while the drawer is closed.
        mSpinner.setSelection(accounts.indexOf(mAccount), true);
    }

    /**
     * Fills the price line in the drawer header; a missing body or data leaves the old text as it
     * is.
     */
    private void loadPricesAsync() {
        mNanopoolService.getPrices(mAccount.getCoin().name())
                .enqueue(new Callback<BaseNanopoolDto<PriceDto>>() {
                    @Override
                    public void onResponse(Call<BaseNanopoolDto<PriceDto>> call, Response<BaseNanopoolDto<PriceDto>> response) {
                        BaseNanopoolDto<PriceDto> result = response.body();
                        if (result == null) return;
                        if (result.Data == null) return;

                        View headerView = mNavigationView.getHeaderView(0);
                        // The header view is looked up on each response because it isn't bound by
                        // ButterKnife.
                        TextView priceTextView = headerView.findViewById(R.id.tv_price);

                        priceTextView.setText(StringHelper.getPriceStrBtcUsd(mAccount.getCoin(), result.Data.PriceBtc, result.Data.PriceUsd));
                    }

                    @Override
                    public void onFailure(Call<BaseNanopoolDto<PriceDto>> call, Throwable t) {
                        Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * One handler serves all six range buttons and maps the checked button's id to a
     * HourChartMode.
     */
    @OnCheckedChanged({R.id.btn_hour_1, R.id.btn_hour_3, R.id.btn_hour_6,
            R.id.btn_hour_12, R.id.btn_hour_24, R.id.btn_hour_all})
    void onHourChartChanged(CompoundButton button, boolean checked) {
        // Only the newly checked button counts; a button switching off also calls here, with
        // checked false.
        if (!checked) return;

        switch (button.getId()) {
            case R.id.btn_hour_1:
                mHourChartMode = HourChartMode.h1;
                break;
            case R.id.btn_hour_3:
                mHourChartMode = HourChartMode.h3;
                break;
            case R.id.btn_hour_6:
                mHourChartMode = HourChartMode.h6;
                break;
            case R.id.btn_hour_12:
                mHourChartMode = HourChartMode.h12;
                break;
            case R.id.btn_hour_24:
                mHourChartMode = HourChartMode.h24;
                break;
            case R.id.btn_hour_all:
                mHourChartMode = HourChartMode.all;
                break;
        }
        bindHourChartButton();
        // Redraws from the cached history without a new request; before the history arrives,
        // refreshChart simply returns.
        refreshChart();
    }

    /**
     * Downloads the full hashrate history for the current account, sorts it and hands it to
     * refreshChart for the selected range.
     */
    private void loadHashrateHistoryAsync() {
        // The previous account's points, chart and figures are cleared before the request, so they
        // are not shown or filtered again for this account.
        mHashrateChartPoints = new ArrayList<>();
        mChart.clear();
        mTvChartMax.setText(null);
        mTvChartAv.setText(null);
        mTvChartMin.setText(null);
        mNanopoolService.getHashrateHistory(mAccount.getCoin().name(), mAccount.getAddress())
                .enqueue(new Callback<BaseNanopoolDto<List<HashrateDto>>>() {
                    @Override
                    public void onResponse(Call<BaseNanopoolDto<List<HashrateDto>>> call, Response<BaseNanopoolDto<List<HashrateDto>>> response) {
                        if (response.body() == null) {
                            // The no-data text is shown only while the chart holds no data, which
                            // the clear above makes sure of.
                            mChart.setNoDataText(getString(R.string.error_loading_data));
                            return;
                        }

                        List<HashrateDto> points = response.body().Data;
                        if (points == null || points.size() == 0) {
                            mChart.setNoDataText(getString(R.string.error_loading_data));
                            return;
                        }

                        // DATES SORT
                        Collections.sort(points, new Comparator<HashrateDto>() {
                            @Override
                            public int compare(HashrateDto h1, HashrateDto h2) {
                                return Long.compare(h1.Timestamp, h2.Timestamp);
                            }
                        });

                        // COLLECT CHART POINTS
                        mHashrateChartPoints = points;

                        refreshChart();
                    }

                    @Override
                    public void onFailure(Call<BaseNanopoolDto<List<HashrateDto>>> call, Throwable t) {
                        Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sums all payout amounts for the account and shows the total, or a no-payments text when the
     * sum isn't positive.
     */
    private void loadPaymentsAsync() {
        mTvPayments.setText(R.string.loading);
        mNanopoolService.getPayments(mAccount.getCoin().name(), mAccount.getAddress())
                .enqueue(new Callback<BaseNanopoolDto<List<PaymentDto>>>() {
                    @Override
                    public void onResponse(Call<BaseNanopoolDto<List<PaymentDto>>> call, Response<BaseNanopoolDto<List<PaymentDto>>> response) {
                        if (response.body() == null) {
                            mTvPayments.setText(R.string.not_defined);
                            return;
                        }

                        List<PaymentDto> payments = response.body().Data;
                        if (payments == null) {
                            mTvPayments.setText(R.string.not_defined);
                            return;
                        }

                        // An empty list leaves the total at 0, so it shows the no-payments text
                        // rather than not defined.
                        double totalPayments = 0d;
                        for (PaymentDto payment : payments) {
                            totalPayments += payment.Amount;
                        }

                        if (totalPayments > 0) {
                            mTvPayments.setText(
                                    String.format("Paid: %s", StringHelper.getBalanceStr(totalPayments, mAccount.getCoin())));
                        } else {
                            mTvPayments.setText(R.string.no_payments);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNanopoolDto<List<PaymentDto>>> call, Throwable t) {
                        mTvPayments.setText(R.string.not_defined);
                        Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Counts workers by hashrate and finds the latest share time across all of them.
     */
    private void loadWorkersAsync() {
        mTvWorkers.setText(R.string.loading);
        mTvLastShareTime.setText(R.string.loading);
        mNanopoolService.getWorkers(mAccount.getCoin().name(), mAccount.getAddress())
                .enqueue(new Callback<BaseNanopoolDto<List<WorkerDto>>>() {
                    @Override
                    public void onResponse(Call<BaseNanopoolDto<List<WorkerDto>>> call, Response<BaseNanopoolDto<List<WorkerDto>>> response) {
                        if (response.body() == null) {
                            mTvLastShareTime.setText(getString(R.string.not_defined));
                            mTvWorkers.setText(getString(R.string.not_defined));
                            return;
                        }

                        List<WorkerDto> workers = response.body().Data;
                        if (workers == null || workers.size() == 0) {
                            mTvLastShareTime.setText(getString(R.string.not_defined));
                            mTvWorkers.setText(getString(R.string.not_defined));
                            return;
                        }

                        int activeWorkers = 0;
                        int disabledWorkers = 0;
                        // The search starts from the first worker's time, so the result is the
                        // maximum LastShareDate, whatever order the list is in.
                        long lastTime = workers.get(0).LastShareDate;
                        for (WorkerDto workerDto : workers) {
                            // Double.equals compares the boxed value with 0.0, so any non-zero
                            // hashrate counts as active.
                            if (workerDto.Hashrate.equals(0D)) disabledWorkers++;
                            else activeWorkers++;
                            if (workerDto.LastShareDate > lastTime) lastTime = workerDto.LastShareDate;
                        }

                        mTvLastShareTime.setText(StringHelper.getDateStr(lastTime));
                        // For example, three workers with one at zero hashrate give "3 (2/1)":
                        // total, then active/disabled.
                        mTvWorkers.setText(String.format("%d (%d/%d)", workers.size(), activeWorkers, disabledWorkers));
                    }

                    @Override
                    public void onFailure(Call<BaseNanopoolDto<List<WorkerDto>>> call, Throwable t) {
                        mTvWorkers.setText(R.string.not_defined);
                        mTvLastShareTime.setText(R.string.not_defined);
                        Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the account's current hashrate, formatted for its coin by StringHelper.
     */
    private void loadHashrateAsync() {
        mTvHashRate.setText(R.string.loading);
        mNanopoolService.getHashrate(mAccount.getCoin().name(), mAccount.getAddress())
                .enqueue(new Callback<BaseNanopoolDto<Double>>() {
                    @Override
                    public void onResponse(Call<BaseNanopoolDto<Double>> call, Response<BaseNanopoolDto<Double>> response) {
                        if (response.body() == null) {
                            mTvHashRate.setText(getString(R.string.not_defined));
                            return;
                        }

                        Double hashrate = response.body().Data;
                        if (hashrate == null) {
                            mTvHashRate.setText(getString(R.string.not_defined));
                            return;
                        }

                        mTvHashRate.setText(StringHelper.getHashrateStr(hashrate, mAccount.getCoin()));
                    }

                    @Override
                    public void onFailure(Call<BaseNanopoolDto<Double>> call, Throwable t) {
                        mTvHashRate.setText(R.string.not_defined);
                        Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initDrawerLayout() {
        // Links the drawer to the toolbar's menu icon; syncState makes the icon match the drawer's
        // current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    @Override
    protected void initServices() {
        mAccountService = new AccountsService(this);
        mNanopoolService = NanoPoolProvider.getNanopoolService();
        mAccountsRepository = new AccountsRepository();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tapping the sheet's header switches it between expanded and collapsed. The arrows point the
     * way the next tap will move it: down while expanded, up while collapsed.
     */
    @OnClick(R.id.lt_bottom_sheet)
    public void onBtnBottomSheetClick() {
        BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(mLtBottomSheet);
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mTvDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_downward, 0, R.drawable.ic_arrow_downward, 0);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mTvDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_upward, 0, R.drawable.ic_arrow_upward, 0);
        }
    }

    @OnClick({R.id.lt_balance})
    void onLtBalanceClick() {
        refreshUI();
    }

    /**
     * The sheet collapses before the new screen opens, so it is closed when the user comes back.
     */
    @OnClick({R.id.btn_workers})
    void onBtnWorkersClick() {
        BottomSheetBehavior.from(mLtBottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        startActivity(new Intent(this, WorkersActivity.class));
    }

    @OnClick({R.id.btn_payments})
    void onBtnPaymentsClick() {
        BottomSheetBehavior.from(mLtBottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        startActivity(new Intent(this, PaymentsActivity.class));
    }

    @OnClick({R.id.btn_shares})
    void onBtnSharesClick() {
        Toast.makeText(this, "not implemented yet", Toast.LENGTH_SHORT).show();
    }

    /**
     * Started each time afterView runs, with this activity as its context.
     */
    private void initStateCheckerService() {
        new StateCheckerService(this).start();
    }
}
