/*
 * Root binding for every BaseActivity: it looks up the optional ad view and clears it in unbind,
 * which subclass bindings call at the end of their own unbind.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;
import com.google.android.gms.ads.AdView;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call throws IllegalStateException.
   */
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // The optional lookup returns null when the layout has no ad_view, which matches the @Nullable
    // field.
    target.mAdView = Utils.findOptionalViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
  }
}
