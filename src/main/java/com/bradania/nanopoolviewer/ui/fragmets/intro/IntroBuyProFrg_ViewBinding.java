/*
 * Binds the buy-pro button of IntroBuyProFrg. The constructor finds the required button and sends
 * debounced clicks to onBtnBuyProClicked; unbind detaches the listener and forgets the button.
 */
package com.bradania.nanopoolviewer.ui.fragmets.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class IntroBuyProFrg_ViewBinding implements Unbinder {
  private IntroBuyProFrg target;

  private View btnBuyProView;

  @UiThread
  public IntroBuyProFrg_ViewBinding(final IntroBuyProFrg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy_pro, "method 'onBtnBuyProClicked'");
    btnBuyProView = view;
    // The debounced listener keeps rapid repeat taps from starting the purchase flow more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnBuyProClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBuyProView.setOnClickListener(null);
    btnBuyProView = null;
  }
}
