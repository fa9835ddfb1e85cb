// Stand-in for Realm's RealmObject: a plain base class for stored models.
package io.realm;

public class RealmObject {

    /**
     * Removes this object from the default in-memory store.
     */
    public void deleteFromRealm() {
        Realm.getDefaultInstance().remove(this);
    }
}
