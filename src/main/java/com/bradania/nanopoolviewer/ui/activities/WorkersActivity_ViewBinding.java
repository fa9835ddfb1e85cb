/*
 * Connects WorkersActivity's view fields to the views in its layout, on top of the base activity's
 * bindings, and disconnects them again. The constructor looks up each view by id under the given
 * root and assigns it. unbind clears those fields and then lets the base class clear its own.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class WorkersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkersActivity target;

  @UiThread
  public WorkersActivity_ViewBinding(WorkersActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkersActivity_ViewBinding(WorkersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout and the field types must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvWorkersAlive = Utils.findRequiredViewAsType(source, R.id.tv_workers_alive, "field 'mTvWorkersAlive'", TextView.class);
    target.mTvWorkersDead = Utils.findRequiredViewAsType(source, R.id.tv_workers_dead, "field 'mTvWorkersDead'", TextView.class);
    target.mLtTop = Utils.findRequiredViewAsType(source, R.id.lt_top, "field 'mLtTop'", ViewGroup.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkersActivity target = this.target;
    // A second unbind throws, because target is cleared just below before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTvWorkersAlive = null;
    target.mTvWorkersDead = null;
    target.mLtTop = null;
    target.mSwipe = null;
    target.mTvDate = null;
    target.mTvNoData = null;

    super.unbind();
  }
}
