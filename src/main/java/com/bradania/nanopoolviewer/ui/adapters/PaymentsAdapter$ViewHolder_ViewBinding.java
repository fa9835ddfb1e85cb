/*
 * Fills a PaymentsAdapter row holder with its amount, confirmation icon and date views, found by
 * id in the row, and nulls them in unbind, which throws if the bindings were already cleared.
 */
package com.bradania.nanopoolviewer.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class PaymentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentsAdapter.ViewHolder target;

  @UiThread
  public PaymentsAdapter$ViewHolder_ViewBinding(PaymentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // mIvConfirmed is looked up under R.id.iv_alive, so the payment row layout must define an
    // ImageView with that id.
    target.mIvConfirmed = Utils.findRequiredViewAsType(source, R.id.iv_alive, "field 'mIvConfirmed'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mIvConfirmed = null;
    target.mTvDate = null;
  }
}
