/*
 * Wires NotifycationDetailActivity's spinner, seek bar and interval label fields and its save
 * button to views in the activity's layout, and undoes this in unbind. Each lookup fails with an
 * exception if the id is absent or the view has another type. The save click goes through
 * ButterKnife's DebouncingOnClickListener, which ignores repeat taps in quick succession, so a
 * fast double tap saves once.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class NotifycationDetailActivity_ViewBinding extends BaseNavActivity_ViewBinding {
  private NotifycationDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the save button.
   */
  private View btnSaveView;

  @UiThread
  public NotifycationDetailActivity_ViewBinding(NotifycationDetailActivity target) {
    // Searches from the window's decor view, so the whole activity layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifycationDetailActivity_ViewBinding(final NotifycationDetailActivity target,
          View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_account, "field 'mSpinner'", Spinner.class);
    target.mSkInterval = Utils.findRequiredViewAsType(source, R.id.sb_interval, "field 'mSkInterval'", SeekBar.class);
    target.mTvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'mTvInterval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onBtnSaveClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotifycationDetailActivity target = this.target;
    // unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mSkInterval = null;
    target.mTvInterval = null;

    // Removing the listener drops the button's reference to the activity through the listener.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
