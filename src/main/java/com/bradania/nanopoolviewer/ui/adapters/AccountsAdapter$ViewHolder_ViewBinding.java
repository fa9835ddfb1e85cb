/*
 * Fills and clears the view fields of an AccountsAdapter row holder. The constructor looks up ten
 * views by id under the row's root view and stores them in the holder. unbind sets all ten back to
 * null and drops the holder, so it can succeed only once.
 */
package com.bradania.nanopoolviewer.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class AccountsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountsAdapter.ViewHolder target;

  @UiThread
  public AccountsAdapter$ViewHolder_ViewBinding(AccountsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.prLoading = Utils.findRequiredViewAsType(source, R.id.pr_loading, "field 'prLoading'", ProgressBar.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The field ivAlgorithm is bound to the iv_coin view, so renaming either the field or the id
    // needs the other side checked.
    target.ivAlgorithm = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivAlgorithm'", ImageView.class);
    target.tvHashrate = Utils.findRequiredViewAsType(source, R.id.tv_hashrate, "field 'tvHashrate'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.ltDetails = Utils.findRequiredViewAsType(source, R.id.lt_details, "field 'ltDetails'", ViewGroup.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
    target.btnShowQr = Utils.findRequiredViewAsType(source, R.id.btn_show_qr, "field 'btnShowQr'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.prLoading = null;
    target.tvDescription = null;
    target.ivAlgorithm = null;
    target.tvHashrate = null;
    target.ivChecked = null;
    target.ltDetails = null;
    target.btnEdit = null;
    target.btnShowQr = null;
    target.btnDelete = null;
  }
}
