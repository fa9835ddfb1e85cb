/*
 * Intro screen for adding a first account. The button opens AccountActivity for a result. When it
 * returns RESULT_OK, the account whose id came back in the EXTRA_ID extra is loaded from
 * AccountsRepository and made current through AccountsService. onActivityResult relies on
 * afterView having created both services.
 */
package com.bradania.nanopoolviewer.ui.fragmets.intro;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.bradania.nanopoolviewer.ui.activities.AccountActivity;
import com.bradania.nanopoolviewer.ui.fragmets.BaseFragment;

public class IntroAddAccountsFrg extends BaseFragment {

    private AccountsService mAccountsService;
    private AccountsRepository mAccountsRepository;

    @Override
    protected void afterView() {
        initServices();
    }

    private void initServices() {
        mAccountsService = new AccountsService(getContext());
        mAccountsRepository = new AccountsRepository();
    }

    @OnClick(R.id.btn_add_account)
    void onBtnAddAccountClick() {
        Intent intent = new Intent(getContext(), AccountActivity.class);
        // Request code 1000 is checked again in onActivityResult to pick out this request's
        // result.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored, so the current account changes
        // only on RESULT_OK for this request.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String accountId = data.getStringExtra("EXTRA_ID");
            // The id string returned by AccountActivity is looked up in the repository, and
            // whatever that returns is passed as is to setCurrentAccount.
            mAccountsService.setCurrentAccount(mAccountsRepository.getAccountById(accountId));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_intro_add_account;
    }
}
