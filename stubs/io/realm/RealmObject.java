// Stand-in for Realm's RealmObject: the base class of the objects that Realm (stubs/io/realm) keeps.
package io.realm;

public abstract class RealmObject {
}
