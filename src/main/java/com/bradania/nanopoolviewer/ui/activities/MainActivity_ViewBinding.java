/*
 * Connects MainActivity to its layout. Eighteen views are stored in activity fields, among them
 * the drawer, toolbar, balance and hashrate texts, the line chart with its max, average and min
 * labels, and an ad container. Debounced click listeners send the details text, the balance layout
 * and the workers, payments and shares buttons to their handlers. Six hour buttons (1, 3, 6, 12,
 * 24 and all) share onHourChartChanged through checked-change listeners. Every view with a
 * listener is also held in a private field, so unbind can detach it after the activity's own
 * fields are cleared.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;
import com.github.mikephil.charting.charts.LineChart;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * There are eleven listener views. Only tvDetailsView matches an activity field (mTvDetails);
   * the other ten have no field in the activity and can be reached only through these references.
   */
  private View tvDetailsView;
  private View btnHour1View;
  private View btnHour3View;
  private View btnHour6View;
  private View btnHour12View;
  private View btnHour24View;
  private View btnHourAllView;
  private View ltBalanceView;
  private View btnWorkersView;
  private View btnPaymentsView;
  private View btnSharesView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Lookups search the window's decor view, so the activity's content has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
    target.mLtBottomSheet = Utils.findRequiredViewAsType(source, R.id.lt_bottom_sheet, "field 'mLtBottomSheet'", ViewGroup.class);
    // tv_details is both a field and a click target, so it is found once and used for both. The
    // error text names the field and the handler, in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'mTvDetails' and method 'onBtnBottomSheetClick'");
    target.mTvDetails = Utils.castView(view, R.id.tv_details, "field 'mTvDetails'", TextView.class);
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBottomSheetClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvPercBalance = Utils.findRequiredViewAsType(source, R.id.tv_perc_balance, "field 'mTvPercBalance'", TextView.class);
    target.mTvHashRate = Utils.findRequiredViewAsType(source, R.id.tv_hashrate, "field 'mTvHashRate'", TextView.class);
    target.mTvWorkers = Utils.findRequiredViewAsType(source, R.id.tv_workers, "field 'mTvWorkers'", TextView.class);
    target.mTvPayments = Utils.findRequiredViewAsType(source, R.id.tv_payments, "field 'mTvPayments'", TextView.class);
    target.mTvLastShareTime = Utils.findRequiredViewAsType(source, R.id.tv_last_share_time, "field 'mTvLastShareTime'", TextView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mTvChartMax = Utils.findRequiredViewAsType(source, R.id.tv_chart_max, "field 'mTvChartMax'", TextView.class);
    target.mTvChartAv = Utils.findRequiredViewAsType(source, R.id.tv_chart_av, "field 'mTvChartAv'", TextView.class);
    target.mTvChartMin = Utils.findRequiredViewAsType(source, R.id.tv_chart_min, "field 'mTvChartMin'", TextView.class);
    target.mLtAd = Utils.findRequiredViewAsType(source, R.id.lt_ad, "field 'mLtAd'", ViewGroup.class);
    // The hour buttons are bound only for their handler. The cast to CompoundButton needs a
    // checkable widget at each id; any other view type makes binding throw a ClassCastException.
    view = Utils.findRequiredView(source, R.id.btn_hour_1, "method 'onHourChartChanged'");
    btnHour1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // These listeners are not debounced and fire on uncheck as well as check. If the buttons are
      // grouped, switching from 1h to 3h calls onHourChartChanged twice, with (btnHour1, false)
      // and then (btnHour3, true). The handler gets the button and the new state so it can tell
      // these calls apart.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onHourChartChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hour_3, "method 'onHourChartChanged'");
    btnHour3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onHourChartChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hour_6, "method 'onHourChartChanged'");
    btnHour6View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onHourChartChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hour_12, "method 'onHourChartChanged'");
    btnHour12View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onHourChartChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hour_24, "method 'onHourChartChanged'");
    btnHour24View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onHourChartChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hour_all, "method 'onHourChartChanged'");
    btnHourAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onHourChartChanged(p0, p1);
      }
    });
    // The balance layout and the workers, payments and shares buttons have handlers but no
    // activity fields. Their views are kept here only so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.lt_balance, "method 'onLtBalanceClick'");
    ltBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLtBalanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_workers, "method 'onBtnWorkersClick'");
    btnWorkersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnWorkersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payments, "method 'onBtnPaymentsClick'");
    btnPaymentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPaymentsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shares, "method 'onBtnSharesClick'");
    btnSharesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSharesClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw IllegalStateException rather
    // than clear the fields again.
    this.target = null;

    // Every one of the eighteen fields set in the constructor is released here, so the activity
    // holds no view references after unbinding.
    target.mDrawerLayout = null;
    target.mProgress = null;
    target.mLtBottomSheet = null;
    target.mTvDetails = null;
    target.mToolbar = null;
    target.mIvCoin = null;
    target.mTvBalance = null;
    target.mTvPercBalance = null;
    target.mTvHashRate = null;
    target.mTvWorkers = null;
    target.mTvPayments = null;
    target.mTvLastShareTime = null;
    target.mNavigationView = null;
    target.mChart = null;
    target.mTvChartMax = null;
    target.mTvChartAv = null;
    target.mTvChartMin = null;
    target.mLtAd = null;

    // The hour buttons are cast again, because setOnCheckedChangeListener belongs to
    // CompoundButton and not to View. Passing null removes each listener, along with its reference
    // to the activity.
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
    ((CompoundButton) btnHour1View).setOnCheckedChangeListener(null);
    btnHour1View = null;
    ((CompoundButton) btnHour3View).setOnCheckedChangeListener(null);
    btnHour3View = null;
    ((CompoundButton) btnHour6View).setOnCheckedChangeListener(null);
    btnHour6View = null;
    ((CompoundButton) btnHour12View).setOnCheckedChangeListener(null);
    btnHour12View = null;
    ((CompoundButton) btnHour24View).setOnCheckedChangeListener(null);
    btnHour24View = null;
    ((CompoundButton) btnHourAllView).setOnCheckedChangeListener(null);
    btnHourAllView = null;
    ltBalanceView.setOnClickListener(null);
    ltBalanceView = null;
    btnWorkersView.setOnClickListener(null);
    btnWorkersView = null;
    btnPaymentsView.setOnClickListener(null);
    btnPaymentsView = null;
    btnSharesView.setOnClickListener(null);
    btnSharesView = null;

    // super.unbind runs last, so the base binding clears its own fields only after this class's
    // fields and listeners are gone.
    super.unbind();
  }
}
