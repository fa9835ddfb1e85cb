/*
 * Persists a pool account as a Realm object holding an address, a display name, a creation date
 * and a coin. The coin is stored as its enum ordinal in an int and converted back on read.
 * toString returns the name, or a shortened address when the name is null or empty. Both
 * constructors assign a random UUID id and the current time.
 */
package com.bradania.nanopoolviewer.models.realm;

import com.bradania.nanopoolviewer.helpers.StringHelper;
import com.bradania.nanopoolviewer.models.Coin;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class NanoPoolAccount extends RealmObject {

    public static final String FIELD_CREATED = "mCreated";
    public static final String FIELD_ID = "mId";

    @PrimaryKey
    private String mId;

    private String mAddress;
    private String mName;
    private Date mCreated;
    /**
     * Stores Coin.ordinal(), so eth is currently 6; reordering the Coin constants would change
     * which coin stored accounts read back.
     */
    private int mCoin;

    public NanoPoolAccount() {
        this.setId(UUID.randomUUID().toString());
        this.setCreated(Calendar.getInstance().getTime());
        this.setCoin(Coin.eth);
    }

    public NanoPoolAccount(String address, String name, Coin coin) {
        this();
        setAddress(address);
        setName(name);
        setCoin(coin);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Date getCreated() {
        return mCreated;
    }

    private void setCreated(Date created) {
        mCreated = created;
    }

    public Coin getCoin() {
        // An ordinal outside the Coin range throws ArrayIndexOutOfBoundsException.
        return Coin.values()[mCoin];
    }

    public void setCoin(Coin coin) {
        mCoin = coin.ordinal();
    }

    @Override
    public String toString() {
        if (this.getName() != null && !this.getName().isEmpty()) {
            return this.getName();
        }
        else {
            return StringHelper.getShortAddress(this.getAddress());
        }
    }
}
