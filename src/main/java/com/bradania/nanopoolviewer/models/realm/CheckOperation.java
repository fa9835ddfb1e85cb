/*
 * Persists one check as a Realm object: the account to check, an interval, a JSON argument string,
 * an operation type and an enabled flag. The no-arg constructor assigns a random UUID primary key,
 * sets the creation date to the current time and enables the check. The full constructor chains to
 * it, so both paths produce an id. CheckOperationReceiver loads instances by id and reads their
 * account.
 */
package com.bradania.nanopoolviewer.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class CheckOperation extends RealmObject  {

    /**
     * A value for the operation type string.
     */
    public static final String OPERATION_WORKERS = "workers";

    /**
     * Field names used in Realm queries; they must stay equal to the private field names below,
     * because Realm looks fields up by name.
     */
    public static final String FIELD_CREATED = "mCreated";
    public static final String FIELD_ID = "mId";

    @PrimaryKey
    private String mId;

    private Date mCreated;

    private NanoPoolAccount mAccount;
    private int mInterval;
    private String mArgsJson;
    private String mOperationType;
    private boolean mEnabled;

    public CheckOperation() {
        this.setId(UUID.randomUUID().toString());
        this.setCreated(Calendar.getInstance().getTime());
        this.setEnabled(true);
    }

    public CheckOperation(NanoPoolAccount account, int interval, String argsJson, String type) {
        this();
        setAccount(account);
        setInterval(interval);
        setArgsJson(argsJson);
        setOperationType(type);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Date getCreated() {
        return mCreated;
    }

    public void setCreated(Date created) {
        mCreated = created;
    }

    public NanoPoolAccount getAccount() {
        return mAccount;
    }

    public void setAccount(NanoPoolAccount account) {
        mAccount = account;
    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    public String getArgsJson() {
        return mArgsJson;
    }

    public void setArgsJson(String argsJson) {
        mArgsJson = argsJson;
    }

    public String getOperationType() {
        return mOperationType;
    }

    public void setOperationType(String operationType) {
        mOperationType = operationType;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
