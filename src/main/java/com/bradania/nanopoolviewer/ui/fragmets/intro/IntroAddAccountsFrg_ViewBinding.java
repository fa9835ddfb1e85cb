package com.bradania.nanopoolviewer.ui.fragmets.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

/**
 * Wires the add-account button to the fragment's click handler.
 */
public class IntroAddAccountsFrg_ViewBinding implements Unbinder {
  private IntroAddAccountsFrg target;

  private View view2131296297;

  @UiThread
  public IntroAddAccountsFrg_ViewBinding(final IntroAddAccountsFrg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_account, "method 'onBntAddAccountClick'");
    view2131296297 = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps opens the account screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBntAddAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener holds the fragment, so it is detached along with the stored view.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
  }
}
