// Stand-in for Realm's RealmResults: the objects a RealmQuery found, in insertion order.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        for (E object : this) {
            realm.remove(object);
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
