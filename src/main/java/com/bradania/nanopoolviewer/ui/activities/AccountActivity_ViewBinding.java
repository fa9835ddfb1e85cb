/*
 * Connects an AccountActivity's views to its fields and its buttons to its click handlers, then
 * undoes both in unbind. The constructor first lets BaseActivity_ViewBinding bind the optional ad
 * view. It then looks up nine required views by id and stores them on the activity. Next it looks
 * up twelve buttons, keeps each one in a private field, and attaches a debouncing listener that
 * calls the matching on...Click method. unbind is meant to run once after construction: it clears
 * the activity's fields, detaches every listener and finally calls the parent's unbind.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity whose fields get filled; unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private AccountActivity target;

  /**
   * Each button view is kept only so unbind can remove its click listener, since the activity has
   * no field for these buttons.
   */
  private View btnSave;
  private View btnCheck;
  private View btnDiscard;
  private View btnLoadTestAccount;
  private View btnLoadFromQr;
  private View btnEth;
  private View btnEtc;
  private View btnSia;
  private View btnZec;
  private View btnXmr;
  private View btnPasc;
  private View btnEtn;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    // The parent binds the shared ad view and keeps its own reference to the target, which its own
    // unbind clears.
    super(target, source);

    this.target = target;

    // Reused for each button: it holds the found view just long enough to store it in a field and
    // attach its listener.
    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view is not of the given class, so layout ids and field types must match.
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditText.class);
    target.mTvExistAccount = Utils.findRequiredViewAsType(source, R.id.tv_exist_account, "field 'mTvExistAccount'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvWorkers = Utils.findRequiredViewAsType(source, R.id.tv_workers, "field 'mTvWorkers'", TextView.class);
    target.mTvHashrate = Utils.findRequiredViewAsType(source, R.id.tv_hashrate, "field 'mTvHashrate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAlgorithm = Utils.findRequiredViewAsType(source, R.id.tv_algorithm, "field 'mTvAlgorithm'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onBtnSaveClick'");
    btnSave = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so a
    // quick double tap calls onBtnSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onBtnCheckClick'");
    btnCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discard, "method 'onBtnDiscardClick'");
    btnDiscard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDiscardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load_test_account, "method 'onBtnLoadTestAccountClick'");
    btnLoadTestAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoadTestAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load_from_qr, "method 'onBtnLoadFromQrClick'");
    btnLoadFromQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoadFromQrClick();
      }
    });
    // The coin buttons follow the same pattern, each calling its own no-argument handler on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_eth, "method 'onBtnEthClick'");
    btnEth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_etc, "method 'onBtnEtcClick'");
    btnEtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEtcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sia, "method 'onBtnSiaClick'");
    btnSia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSiaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zec, "method 'onBtnZecClick'");
    btnZec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnZecClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xmr, "method 'onBtnXmrClick'");
    btnXmr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnXmrClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pasc, "method 'onBtnPascClick'");
    btnPasc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPascClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_etn, "method 'onBtnEtnClick'");
    btnEtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so a second call throws
    // instead of clearing the fields twice.
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets those views be released even while the activity
    // object is still alive.
    target.mEtAddress = null;
    target.mEtDescription = null;
    target.mTvExistAccount = null;
    target.mTvBalance = null;
    target.mTvWorkers = null;
    target.mTvHashrate = null;
    target.mTvAddress = null;
    target.mTvAlgorithm = null;
    target.mToolbar = null;

    // Removing each listener drops the anonymous class, which holds the activity through the final
    // target parameter.
    btnSave.setOnClickListener(null);
    btnSave = null;
    btnCheck.setOnClickListener(null);
    btnCheck = null;
    btnDiscard.setOnClickListener(null);
    btnDiscard = null;
    btnLoadTestAccount.setOnClickListener(null);
    btnLoadTestAccount = null;
    btnLoadFromQr.setOnClickListener(null);
    btnLoadFromQr = null;
    btnEth.setOnClickListener(null);
    btnEth = null;
    btnEtc.setOnClickListener(null);
    btnEtc = null;
    btnSia.setOnClickListener(null);
    btnSia = null;
    btnZec.setOnClickListener(null);
    btnZec = null;
    btnXmr.setOnClickListener(null);
    btnXmr = null;
    btnPasc.setOnClickListener(null);
    btnPasc = null;
    btnEtn.setOnClickListener(null);
    btnEtn = null;

    // The parent's unbind runs last and clears the ad view; it throws too if its own target is
    // already null.
    super.unbind();
  }
}
