/*
 * Stores CheckOperation objects in the default Realm: lists them oldest first, finds one by id,
 * upserts and deletes, each write in its own transaction. The Realm is opened once in the
 * constructor and kept, so returned objects stay live and bound to that instance's thread.
 */
package com.bradania.nanopoolviewer.services.repositories;

import com.bradania.nanopoolviewer.models.realm.CheckOperation;

import io.realm.Realm;

import java.util.List;

/**
 * Saved check operations, kept in Realm.
 */
public class CheckOperationsRepository {

    private Realm mRealm;

    public CheckOperationsRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Oldest first.
     */
    public List<CheckOperation> getOperations() {
        return mRealm.where(CheckOperation.class).findAll().sort(CheckOperation.FIELD_CREATED);
    }

    /**
     * Returns null for a null or unknown id.
     */
    public CheckOperation getOperationById(String id) {
        if (id == null)
            return null;

        return mRealm.where(CheckOperation.class).equalTo(CheckOperation.FIELD_ID, id).findFirst();
    }

    public void saveOperation(final CheckOperation operation) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(operation);
            }
        });
    }

    public void deleteItem(final CheckOperation operation) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The operation must be managed by this Realm. The delete sits in a transaction
                // because Realm rejects writes outside one.
                operation.deleteFromRealm();
            }
        });
    }
}
