// Stand-in for the Realm database: an in-memory store, emptied on each init (one per application
// start), keeping the objects themselves by class and by their @PrimaryKey field value.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Realm sInstance;

    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> mStore = new HashMap<>();

    public static void init(Context context) {
        sInstance = new Realm();
    }

    public static Realm getDefaultInstance() {
        return sInstance;
    }

    /**
     * The one instance and its store stay in memory, so closing releases nothing.
     */
    public void close() {
    }

    /**
     * Runs the transaction at once; changes made to stored objects are kept since they are the
     * stored instances.
     */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        LinkedHashMap<Object, RealmObject> objects = mStore.get(clazz);
        RealmResults<E> results = new RealmResults<>();
        if (objects != null) {
            for (RealmObject object : objects.values()) {
                results.add((E) object);
            }
        }
        return new RealmQuery<>(results);
    }

    /**
     * Stores the object itself under its primary key, in place of one with the same key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        LinkedHashMap<Object, RealmObject> objects = mStore.get(object.getClass());
        if (objects == null) {
            objects = new LinkedHashMap<>();
            mStore.put(object.getClass(), objects);
        }
        objects.put(primaryKey(object), object);
        return object;
    }

    void remove(RealmObject object) {
        LinkedHashMap<Object, RealmObject> objects = mStore.get(object.getClass());
        if (objects != null) {
            objects.remove(primaryKey(object));
        }
    }

    private static Object primaryKey(RealmObject object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return read(field, object);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }

    /**
     * Reads the named private field of the object's class or its superclasses.
     */
    static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return read(c.getDeclaredField(name), object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no field " + name);
    }

    private static Object read(Field field, Object object) {
        field.setAccessible(true);
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
