/*
 * Realm-stored banner detail with an id, name, image, deep link and description. It converts an
 * API banner detail into a storable object and converts a stored one back into a banner detail
 * entity.
 */
package ru.telnelio.wine.service.repository.entities.database.banners;

import io.realm.RealmObject;

import bannerapi.BannerDetailApi;

import bannerentity.BannerDetailEntity;

public class BannerDetailDB extends RealmObject {
    public int id;
    public String name;
    public String image;
    public String deepLink;
    public String description;

    /**
     * Returns null for a null API object, so callers must check the result; otherwise it copies
     * all five fields into a fresh instance that is not yet managed by any Realm.
     */
    public static BannerDetailDB mapFromApi(BannerDetailApi apiBanner) {
        if (apiBanner == null)
            return null;

        BannerDetailDB bannerDetailDB = new BannerDetailDB();
        bannerDetailDB.setId(apiBanner.id);
        bannerDetailDB.setName(apiBanner.name);
        bannerDetailDB.setImage(apiBanner.image);
        bannerDetailDB.setDeepLink(apiBanner.deepLink);
        bannerDetailDB.setDescription(apiBanner.description);

        return bannerDetailDB;
    }

    /**
     * Goes through the getters rather than the public fields because, on a Realm-managed instance,
     * accessor calls are what read the stored values; a new entity is built on every call.
     */
    public BannerDetailEntity mapToEntity() {
        BannerDetailEntity bannerDetailEntity = new BannerDetailEntity();
        bannerDetailEntity.id = this.getId();
        bannerDetailEntity.image = this.getImage();
        bannerDetailEntity.name = this.getName();
        bannerDetailEntity.deepLink = this.getDeepLink();
        bannerDetailEntity.description = this.getDescription();

        return bannerDetailEntity;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
