// Stand-in for Realm's RealmQuery: filters the stored objects of one class by a field's value.
package io.realm;

import java.util.Iterator;

public class RealmQuery<E extends RealmObject> {

    private final RealmResults<E> mResults;

    RealmQuery(RealmResults<E> results) {
        mResults = results;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        Iterator<E> iterator = mResults.iterator();
        while (iterator.hasNext()) {
            Object fieldValue = Realm.fieldValue(iterator.next(), field);
            if (value == null ? fieldValue != null : !value.equals(fieldValue)) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * Returns null when nothing matches.
     */
    public E findFirst() {
        return mResults.isEmpty() ? null : mResults.get(0);
    }

    public RealmResults<E> findAll() {
        return mResults;
    }
}
