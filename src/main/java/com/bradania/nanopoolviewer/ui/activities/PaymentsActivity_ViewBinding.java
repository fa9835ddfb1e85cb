/*
 * Wires PaymentsActivity's toolbar, list, swipe layout and three summary labels to views in its
 * layout, and clears them again in unbind. Each lookup fails with an exception if the id is absent
 * or the view has another type. Nothing here takes a click listener, so unbind only nulls fields
 * before deferring to the base binding.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class PaymentsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentsActivity target;

  @UiThread
  public PaymentsActivity_ViewBinding(PaymentsActivity target) {
    // Searches from the window's decor view, so the activity layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentsActivity_ViewBinding(PaymentsActivity target, View source) {
    // The base binding handles the views bound in BaseActivity before these fields are filled.
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvPayments = Utils.findRequiredViewAsType(source, R.id.tv_payments, "field 'mTvPayments'", TextView.class);
    target.mTvPaid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'mTvPaid'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentsActivity target = this.target;
    // unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipe = null;
    target.mTvPayments = null;
    target.mTvPaid = null;
    target.mTvDate = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
