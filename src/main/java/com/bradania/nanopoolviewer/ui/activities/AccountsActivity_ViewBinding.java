/*
 * Binds AccountsActivity's list, toolbar, empty-state text and add button, and wires the add
 * button to onBtnAddAccountClick. unbind clears all of these and detaches the listener, then the
 * parent clears the ad view. The add button is looked up once and serves both as the fab field and
 * as the click source.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class AccountsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountsActivity target;

  private View btnAddAccount;

  @UiThread
  public AccountsActivity_ViewBinding(AccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsActivity_ViewBinding(final AccountsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A single lookup serves both the fab field and the click handler, so the quoted description
    // names both in its error.
    view = Utils.findRequiredView(source, R.id.btn_add_account, "field 'fab' and method 'onBtnAddAccountClick'");
    // castView throws if the found view is not a FloatingActionButton.
    target.fab = Utils.castView(view, R.id.btn_add_account, "field 'fab'", FloatingActionButton.class);
    // Kept separately so unbind can still detach the listener after target.fab has been nulled.
    btnAddAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddAccountClick();
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountsActivity target = this.target;
    // A repeated unbind throws here, before anything is cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.fab = null;
    target.mTvNoData = null;

    btnAddAccount.setOnClickListener(null);
    btnAddAccount = null;

    super.unbind();
  }
}
