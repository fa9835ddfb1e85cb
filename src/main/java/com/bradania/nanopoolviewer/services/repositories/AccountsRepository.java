package com.bradania.nanopoolviewer.services.repositories;

import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;

import io.realm.Realm;

import java.util.List;

/**
 * Saved pool accounts, kept in Realm.
 */
public class AccountsRepository {

    private Realm mRealm;

    public AccountsRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Oldest first.
     */
    public List<NanoPoolAccount> getAccounts() {
        return mRealm.where(NanoPoolAccount.class).findAll().sort(NanoPoolAccount.FIELD_CREATED);
    }

    /**
     * Returns null for a null or unknown id.
     */
    public NanoPoolAccount getAccountById(String id) {
        if (id == null)
            return null;

        return mRealm.where(NanoPoolAccount.class).equalTo(NanoPoolAccount.FIELD_ID, id).findFirst();
    }

    /**
     * Adds the account, or replaces the saved one with the same id.
     */
    public void saveAccount(final NanoPoolAccount account) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(account);
            }
        });
    }

    public void deleteItem(final NanoPoolAccount account) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                account.deleteFromRealm();
            }
        });
    }
}
