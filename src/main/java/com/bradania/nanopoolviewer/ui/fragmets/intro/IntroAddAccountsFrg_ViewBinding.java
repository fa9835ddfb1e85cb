/*
 * Wires the add-account button of IntroAddAccountsFrg. It finds the button by id and routes its
 * clicks to onBtnAddAccountClick; unbind removes the listener and drops both references.
 */
package com.bradania.nanopoolviewer.ui.fragmets.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class IntroAddAccountsFrg_ViewBinding implements Unbinder {
  private IntroAddAccountsFrg target;

  private View btnAddAccountView;

  @UiThread
  public IntroAddAccountsFrg_ViewBinding(final IntroAddAccountsFrg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_account, "method 'onBtnAddAccountClick'");
    btnAddAccountView = view;
    // DebouncingOnClickListener drops taps that follow each other too closely, so a quick double
    // tap does not start AccountActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnAddAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the anonymous listener that captured target, so the button no
    // longer reaches the fragment after unbind.
    btnAddAccountView.setOnClickListener(null);
    btnAddAccountView = null;
  }
}
