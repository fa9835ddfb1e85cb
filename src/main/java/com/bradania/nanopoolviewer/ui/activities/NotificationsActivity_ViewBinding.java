/*
 * Binds NotificationsActivity's list and empty-state text on top of the BaseNavActivity bindings.
 * It sends debounced clicks on the add button to onBtnAddClicked. Unbind clears both fields,
 * detaches the add listener, and then lets the base binding clear its own views.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class NotificationsActivity_ViewBinding extends BaseNavActivity_ViewBinding {
  private NotificationsActivity target;

  /**
   * The add button has no activity field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View btnAddView;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onBtnAddClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of running the listener removal
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNoData = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;

    // The base class clears its views last, after this class has released its own.
    super.unbind();
  }
}
