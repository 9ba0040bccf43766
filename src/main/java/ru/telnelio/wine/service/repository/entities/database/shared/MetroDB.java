/*
 * Realm object holding a metro entry's name and color, converted from ApiMetro and into
 * EntityMetro through its own accessors. StoreDB keeps a list of these, and the accessors only
 * read and write the two public fields.
 */
package ru.telnelio.wine.service.repository.entities.database.shared;

import apishared.ApiMetro;

import entityshared.EntityMetro;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_shared_MetroDBRealmProxyInterface;

public class MetroDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_shared_MetroDBRealmProxyInterface {

    public String name;
    public String color;

    public MetroDB() {
        // A managed proxy instance has to be bound to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null argument returns null; otherwise this returns a new unmanaged instance with both
     * strings copied as they are.
     */
    public static MetroDB mapFromApi(ApiMetro apiMetro) {
        if (apiMetro == null) {
            return null;
        }
        MetroDB metroDB = new MetroDB();
        metroDB.realmSet$name(apiMetro.name);
        metroDB.realmSet$color(apiMetro.color);
        return metroDB;
    }

    /**
     * Builds a new EntityMetro on each call, so changing the result never alters this object, and
     * null fields carry over as null.
     */
    public EntityMetro mapToEntity() {
        EntityMetro entityMetro = new EntityMetro();
        entityMetro.name = realmGet$name();
        entityMetro.color = realmGet$color();
        return entityMetro;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }
}
