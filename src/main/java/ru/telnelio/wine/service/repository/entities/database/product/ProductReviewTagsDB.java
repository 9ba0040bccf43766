/*
 * Groups two Realm lists of key/value entries for a review: events, made of
 * ProductReviewEventsMapEntryDB, and tastes, made of ProductReviewTastesMapEntryDB.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.n3_2;

public class ProductReviewTagsDB extends RealmObject implements n3_2 {

    public RealmList<ProductReviewEventsMapEntryDB> events;
    public RealmList<ProductReviewTastesMapEntryDB> tastes;

    public ProductReviewTagsDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Both getters return a raw RealmList, so callers must cast to the element type before use.
     */
    @Override
    public RealmList realmGet$events() {
        return events;
    }

    @Override
    public RealmList realmGet$tastes() {
        return tastes;
    }

    @Override
    public void realmSet$events(RealmList events) {
        this.events = events;
    }

    @Override
    public void realmSet$tastes(RealmList tastes) {
        this.tastes = tastes;
    }

}
