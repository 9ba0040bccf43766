/*
 * Realm object holding a numeric id paired with a boolean state, with no mapping methods. Its
 * realmGet$/realmSet$ accessors are what a managed proxy overrides to reach stored data; on the
 * plain class they simply use the fields.
 */
package ru.telnelio.wine.service.repository.entities.database.favorites;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_favorites_PendingFavoriteDBRealmProxyInterface;

public class PendingFavoriteDB extends RealmObject
        implements ru_telnelio_wine_service_repository_entities_database_favorites_PendingFavoriteDBRealmProxyInterface {
    public long id;
    /**
     * Primitive, so an unset state reads as false, never null.
     */
    public boolean state;

    public PendingFavoriteDB() {
        // A managed proxy binds its Realm context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(final long id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(final boolean state) {
        this.state = state;
    }
}
