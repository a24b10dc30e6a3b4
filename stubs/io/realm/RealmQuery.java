// Stand-in for Realm's RealmQuery: equalTo matches a field by its name, findAll lists the matches.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final List<E> candidates;

    RealmQuery(Realm realm, List<E> candidates) {
        this.realm = realm;
        this.candidates = candidates;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        List<E> matches = new ArrayList<>();
        for (E object : candidates) {
            if (Objects.equals(Realm.read(object, field(object.getClass(), fieldName)), value)) {
                matches.add(object);
            }
        }
        return new RealmQuery<>(realm, matches);
    }

    /**
     * The results are a fixed list taken when where was called, unlike Realm's, which update as
     * the data changes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm);
        results.addAll(candidates);
        return results;
    }

    static Field field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + name + " in " + type.getName(), e);
        }
    }
}
