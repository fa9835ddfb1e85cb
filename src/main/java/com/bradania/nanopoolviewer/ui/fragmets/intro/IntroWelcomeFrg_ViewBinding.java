/*
 * Binds the tvVersion TextView of an IntroWelcomeFrg by id at construction and nulls it in unbind,
 * which throws if the binding was already cleared.
 */
package com.bradania.nanopoolviewer.ui.fragmets.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class IntroWelcomeFrg_ViewBinding implements Unbinder {
  private IntroWelcomeFrg target;

  @UiThread
  public IntroWelcomeFrg_ViewBinding(IntroWelcomeFrg target, View source) {
    this.target = target;

    // The lookup throws if the welcome layout has no tv_version view, or if that view is not a
    // TextView.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroWelcomeFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
  }
}
