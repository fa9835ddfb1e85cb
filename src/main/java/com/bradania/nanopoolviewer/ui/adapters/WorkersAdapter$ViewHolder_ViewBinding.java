/*
 * Attaches the five views of a WorkersAdapter row to the holder's fields by id when constructed:
 * name, alive icon, hashrate, last share time and rating. unbind nulls them again. Each lookup
 * throws if the row lacks the id or the view there has another type.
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

public class WorkersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkersAdapter.ViewHolder target;

  @UiThread
  public WorkersAdapter$ViewHolder_ViewBinding(WorkersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAlive = Utils.findRequiredViewAsType(source, R.id.iv_alive, "field 'mIvAlive'", ImageView.class);
    target.mTvHashrate = Utils.findRequiredViewAsType(source, R.id.tv_hashrate, "field 'mTvHashrate'", TextView.class);
    target.mTvLastShareTime = Utils.findRequiredViewAsType(source, R.id.tv_last_share_time, "field 'mTvLastShareTime'", TextView.class);
    // The rating field is bound to R.id.tv_last_rating, so a rename of that id must change the
    // layout and this lookup together.
    target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_last_rating, "field 'mTvRating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkersAdapter.ViewHolder target = this.target;
    // unbind works once: target is cleared before the fields, so a repeat call throws at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvAlive = null;
    target.mTvHashrate = null;
    target.mTvLastShareTime = null;
    target.mTvRating = null;
  }
}
