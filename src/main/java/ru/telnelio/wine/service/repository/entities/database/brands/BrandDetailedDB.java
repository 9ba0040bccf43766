/*
 * Realm-stored detailed brand with an id, name, description, two picture strings, a video link and
 * a product list link. mapFromApi turns an API brand detail into a storable object, and
 * mapToEntity copies a stored object into a brand detail entity, so data passes from the network
 * through Realm to the entity layer.
 */
package ru.telnelio.wine.service.repository.entities.database.brands;

import io.realm.RealmObject;

import brandapi.BrandDetailApi;

import brandentity.BrandDetailedEntity;

public class BrandDetailedDB extends RealmObject {
    public int id;
    public String name;
    public String description;
    public String detailPicture;
    public String previewPicture;
    public String videoLink;
    public String productListLink;

    /**
     * Returns null when the API object is null, which callers must handle; otherwise all seven
     * fields are copied one to one into a new instance that is not yet added to a Realm, so
     * persisting it is left to the caller.
     */
    public static BrandDetailedDB mapFromApi(BrandDetailApi apiBrand) {
        if (apiBrand == null)
            return null;

        BrandDetailedDB brandDetailedDB = new BrandDetailedDB();
        brandDetailedDB.setId(apiBrand.id);
        brandDetailedDB.setName(apiBrand.name);
        brandDetailedDB.setDetailPicture(apiBrand.detailPicture);
        brandDetailedDB.setPreviewPicture(apiBrand.previewPicture);
        brandDetailedDB.setVideoLink(apiBrand.videoLink);
        brandDetailedDB.setDescription(apiBrand.description);
        brandDetailedDB.setProductListLink(apiBrand.productListLink);

        return brandDetailedDB;
    }

    /**
     * Builds a new entity on every call, reading each of the seven values through its getter; on a
     * Realm-managed object the getters, not the public fields, are what return the stored data, so
     * this order of access matters if the method is changed.
     */
    public BrandDetailedEntity mapToEntity() {
        BrandDetailedEntity brandDetailedEntity = new BrandDetailedEntity();
        brandDetailedEntity.id = this.getId();
        brandDetailedEntity.name = this.getName();
        brandDetailedEntity.description = this.getDescription();
        brandDetailedEntity.detailPicture = this.getDetailPicture();
        brandDetailedEntity.previewPicture = this.getPreviewPicture();
        brandDetailedEntity.videoLink = this.getVideoLink();
        brandDetailedEntity.productListLink  = this.getProductListLink();

        return brandDetailedEntity;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetailPicture() {
        return detailPicture;
    }

    public void setDetailPicture(String detailPicture) {
        this.detailPicture = detailPicture;
    }

    public String getPreviewPicture() {
        return previewPicture;
    }

    public void setPreviewPicture(String previewPicture) {
        this.previewPicture = previewPicture;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getProductListLink() {
        return productListLink;
    }

    public void setProductListLink(String productListLink) {
        this.productListLink = productListLink;
    }
}
