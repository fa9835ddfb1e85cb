/*
 * Binds the optional toolbar of a BaseNavActivity on top of the base ad-view binding, and clears
 * it in unbind before the parent clears the ad view.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class BaseNavActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseNavActivity target;

  @UiThread
  public BaseNavActivity_ViewBinding(BaseNavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNavActivity_ViewBinding(BaseNavActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookup: a layout without a toolbar id leaves mToolbar null instead of throwing.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseNavActivity target = this.target;
    // Checks its own target first, so a repeated unbind fails before it reaches the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    super.unbind();
  }
}
