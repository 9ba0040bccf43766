/*
 * Stores a category in Realm. mapFromApi copies an ApiCategory's fields into a new unmanaged
 * object, and mapToEntity copies them back out into a domain Category. The realmGet$ and realmSet$
 * methods implement m1_2 over the plain fields. mapToEntity goes through these accessors rather
 * than the fields, so the same code works on a Realm-managed proxy, whose overridden accessors
 * read from the database while its plain fields stay unset.
 */
package ru.telnelio.wine.service.repository.entities.database.categories;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.m1_2;

import categoriesapi.ApiCategory;
import categories.Category;

public class CategoryDB extends RealmObject implements m1_2 {

    public Integer id;
    public String name;
    public String deeplink;
    public String image;
    public boolean subCat;
    public boolean fromFrontImageFlag;

    public CategoryDB() {
        // Lets Realm's generated proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Has no null guard, unlike the other mappers here, so api must be non-null. The id is copied
     * as an Integer and may stay null.
     */
    public static CategoryDB mapFromApi(ApiCategory api) {

        CategoryDB db = new CategoryDB();
        db.id = api.id;
        db.name = api.name;
        db.deeplink = api.deeplink;
        db.image = api.image;
        db.subCat = api.subCat;
        db.fromFrontImageFlag = api.fromFrontImageFlag;

        return db;
    }

    /**
     * Reads through realmGet$, which works for both managed and unmanaged instances. Reading the
     * fields directly would give defaults on a managed proxy.
     */
    public Category mapToEntity() {

        Category category = new Category();
        category.id = realmGet$id();
        category.name = realmGet$name();
        category.deeplink = realmGet$deeplink();
        category.image = realmGet$image();
        category.subCat = realmGet$subCat();
        category.fromFrontImageFlag = realmGet$fromFrontImageFlag();

        return category;
    }

    /**
     * Plain-field accessors serve unmanaged instances, and Realm's proxy overrides them for
     * managed ones.
     */
    @Override
    public String realmGet$deeplink() {
        return deeplink;
    }

    @Override
    public boolean realmGet$fromFrontImageFlag() {
        return fromFrontImageFlag;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean realmGet$subCat() {
        return subCat;
    }

    @Override
    public void realmSet$deeplink(String x) {
        this.deeplink = x;
    }

    @Override
    public void realmSet$fromFrontImageFlag(boolean x) {
        this.fromFrontImageFlag = x;
    }

    @Override
    public void realmSet$id(Integer x) {
        this.id = x;
    }

    @Override
    public void realmSet$image(String x) {
        this.image = x;
    }

    @Override
    public void realmSet$name(String x) {
        this.name = x;
    }

    @Override
    public void realmSet$subCat(boolean x) {
        this.subCat = x;
    }
}
