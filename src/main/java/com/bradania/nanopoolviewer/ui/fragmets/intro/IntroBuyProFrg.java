/*
 * Intro screen on the frg_intro_finish layout whose buy-pro button hands the current activity to
 * BillingService to start the pro purchase.
 */
package com.bradania.nanopoolviewer.ui.fragmets.intro;

import butterknife.OnClick;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.services.BillingService;
import com.bradania.nanopoolviewer.ui.fragmets.BaseFragment;

public class IntroBuyProFrg extends BaseFragment {

    private BillingService mBillingService;

    @Override
    protected void afterView() {
        initServices();
    }

    private void initServices() {
        // onBtnBuyProClicked uses this field, so it depends on afterView having set it.
        mBillingService = BillingService.getInstance();
    }

    @OnClick(R.id.btn_buy_pro)
    void onBtnBuyProClicked() {
        mBillingService.buyProVersion(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_intro_finish;
    }
}
