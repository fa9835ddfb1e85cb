/*
 * Resolves the current account in two steps: LocalDb supplies the saved id from shared
 * preferences, and AccountsRepository looks it up. Setting the current account stores only its id.
 */
package com.bradania.nanopoolviewer.services;

import android.content.Context;

import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;

public class AccountsService {

    private LocalDb mLocalDb;
    private AccountsRepository mAccountsRepository;

    public AccountsService(Context context) {
        mLocalDb = new LocalDb(context);
        mAccountsRepository = new AccountsRepository();
    }

    public NanoPoolAccount getCurrentAccount() {
        String id = mLocalDb.getCurrentAccountId();
        // No id has been saved yet, so there is nothing to look up and the repository is not
        // queried.
        if (id == null)
            return null;
        return mAccountsRepository.getAccountById(id);
    }

    public void setCurrentAccount(NanoPoolAccount account) {
        // The account must not be null, since its id is read here.
        mLocalDb.setCurrentAccountId(account.getId());
    }

}
