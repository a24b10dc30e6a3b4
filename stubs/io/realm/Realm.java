// Stand-in for Realm (io.realm), which needs its Gradle byte-code enhancer and native libraries built
// for devices. It keeps copies of the objects by their @PrimaryKey field (a null key is a key too), in
// insertion order, an update staying in place, and writes them to a file in the app's files folder on
// each commit; getDefaultInstance reads that file back.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Realm {
    private static File storeFile;
    private final File file;
    private HashMap<String, LinkedHashMap<Object, Object>> tables;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(File file) {
        this.file = file;
        tables = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, LinkedHashMap<Object, Object>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    public static void init(Context context) {
        storeFile = new File(context.getFilesDir(), "default.realm");
    }

    /**
     * Reads the file anew on each call, so every instance has its own tables, unlike Realm, which
     * hands back the same cached instance on one thread.
     */
    public static Realm getDefaultInstance() {
        if (storeFile == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return new Realm(storeFile);
    }

    /**
     * Does nothing, so writes made without it are not refused, unlike Realm, which throws when
     * data changes outside a write transaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * The returned copy is the object stored in this instance, so later edits to it are saved by
     * the next commit, unlike Realm's managed object, which refuses edits outside a transaction.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        E copy = copy(object);
        table(object.getClass()).put(key(copy), copy);
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        List<E> objects = new ArrayList<>();
        for (Object object : table(type).values()) {
            objects.add(type.cast(object));
        }
        return new RealmQuery<>(this, objects);
    }

    void remove(Object object) {
        table(object.getClass()).remove(key(object));
    }

    private LinkedHashMap<Object, Object> table(Class<?> type) {
        LinkedHashMap<Object, Object> table = tables.get(type.getName());
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(type.getName(), table);
        }
        return table;
    }

    private static Object key(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return read(object, field);
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey");
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E copy(E object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject((Serializable) object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (E) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Cannot copy " + object, e);
        }
    }
}
