/*
 * Realm-stored banner with an id, name, image and deep link. It converts an API banner into a
 * storable object and converts a stored object into a banner entity.
 */
package ru.telnelio.wine.service.repository.entities.database.banners;

import io.realm.RealmObject;

import bannerapi.BannerApi;

import bannerentity.BannerEntity;

public class BannerDB extends RealmObject {
    /**
     * Only the id is private; the other fields are public but are also set and read through the
     * accessors below.
     */
    private int id;
    public String name;
    public String image;
    public String deepLink;

    /**
     * A null API banner gives a null result, so callers must handle null; otherwise all four
     * fields are copied into a new instance that has not yet been added to a Realm.
     */
    public static BannerDB mapFromApi(BannerApi apiBanner) {
        if (apiBanner == null)
            return null;
        BannerDB bannerDB = new BannerDB();
        bannerDB.setId(apiBanner.id);
        bannerDB.setName(apiBanner.name);
        bannerDB.setImage(apiBanner.image);
        bannerDB.setDeepLink(apiBanner.deepLink);

        return bannerDB;
    }

    /**
     * Reads through the getters rather than the fields, since Realm routes accessor calls to the
     * database for managed objects, and returns a new entity on every call.
     */
    public BannerEntity mapToEntity() {
        BannerEntity bannerEntity = new BannerEntity();
        bannerEntity.id = this.getId();
        bannerEntity.image = this.getImage();
        bannerEntity.name = this.getName();
        bannerEntity.deepLink = this.getDeepLink();

        return bannerEntity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
