/*
 * Connects a NotifyOperationsAdapter row holder to its layout. The constructor looks up five views
 * in the row by id and stores each, already typed, in the holder's package-visible fields, and
 * unbind later sets those fields back to null. The constructor must run before the adapter reads
 * the fields, and unbind can run only once per binding.
 */
package com.bradania.nanopoolviewer.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class NotifyOperationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyOperationsAdapter.ViewHolder target;

  @UiThread
  public NotifyOperationsAdapter$ViewHolder_ViewBinding(NotifyOperationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the row lacks the id or the
    // view there has another type, so a layout mismatch shows up when the row is bound rather than
    // later as a null.
    target.mBoxEnabled = Utils.findRequiredViewAsType(source, R.id.cbox_checked, "field 'mBoxEnabled'", Switch.class);
    target.mBtnExecute = Utils.findRequiredViewAsType(source, R.id.btn_execute, "field 'mBtnExecute'", ImageButton.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mIvAlive = Utils.findRequiredViewAsType(source, R.id.iv_alive, "field 'mIvAlive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyOperationsAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails this check and throws instead
    // of releasing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoxEnabled = null;
    target.mBtnExecute = null;
    target.mTvName = null;
    target.mTvDescription = null;
    target.mIvAlive = null;
  }
}
