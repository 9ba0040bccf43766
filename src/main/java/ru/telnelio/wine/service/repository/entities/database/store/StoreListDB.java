/*
 * Realm object grouping a list of StoreDB records under a name. It has no mapping methods, and its
 * accessors only read and write the two public fields.
 */
package ru.telnelio.wine.service.repository.entities.database.store;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_store_StoreListDBRealmProxyInterface;

public class StoreListDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_store_StoreListDBRealmProxyInterface {

    public RealmList<StoreDB> list;
    public String name;

    public StoreListDB() {
        // A managed proxy instance has to be bound to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList realmGet$list() {
        return this.list;
    }

    /**
     * The parameter is a raw RealmList, so any list is accepted; only StoreDB elements match the
     * field's declared type.
     */
    @Override
    public void realmSet$list(RealmList list) {
        this.list = list;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
