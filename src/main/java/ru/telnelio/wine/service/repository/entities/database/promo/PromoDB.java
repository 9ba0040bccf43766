/*
 * Stores one promotion as a Realm object and converts it between the network model PromoApi and
 * the app model Promo. mapFromApi builds a new instance and fills it through the realmSet$
 * setters, and mapToEntity reads the same eight fields back through the realmGet$ getters. Each
 * accessor only reads or writes its public field, so both mapping methods see the same state the
 * fields hold.
 */
package ru.telnelio.wine.service.repository.entities.database.promo;

import apimodel.PromoApi;

import promomodel.Promo;

import io.realm.RealmObject;
import io.realm.ru_telnelio_wine_service_repository_entities_database_promo_PromoDBRealmProxyInterface;

public class PromoDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_promo_PromoDBRealmProxyInterface {

    /**
     * A null PromoApi gives null rather than an empty record, so a caller can pass an absent API
     * object straight through. Otherwise the result is a new instance built with the no-arg
     * constructor and not yet stored in any Realm.
     */
    public static PromoDB mapFromApi(PromoApi api) {
        if (api == null) {
            return null;
        }

        PromoDB result = new PromoDB();
        result.realmSet$promoId(api.promoId);
        result.realmSet$name(api.name);
        result.realmSet$image(api.image);
        result.realmSet$backImage(api.backImage);
        result.realmSet$percent(api.percent);
        result.realmSet$dateFrom(api.dateFrom);
        result.realmSet$dateTo(api.dateTo);
        result.realmSet$whiteText(api.whiteText);
        return result;
    }

    /**
     * Builds a fresh Promo on each call, copying all eight fields one to one, so changing the
     * returned Promo does not touch this record.
     */
    public Promo mapToEntity() {
        Promo result = new Promo();
        result.promoId = realmGet$promoId();
        result.name = realmGet$name();
        result.image = realmGet$image();
        result.backImage = realmGet$backImage();
        result.percent = realmGet$percent();
        result.dateFrom = realmGet$dateFrom();
        result.dateTo = realmGet$dateTo();
        result.whiteText = realmGet$whiteText();

        return result;
    }

    /**
     * A primitive int, so a record whose id was never set holds 0.
     */
    public int promoId;
    public String name;
    public String image;
    public String backImage;
    public String percent;
    /**
     * dateFrom and dateTo are boxed Long values, so null from the API is kept and passed on to
     * Promo unchanged.
     */
    public Long dateFrom;
    public Long dateTo;
    /**
     * A primitive boolean, so it is false unless the API sets it.
     */
    public boolean whiteText;

    /**
     * Realm builds objects through this public no-argument constructor, so it must stay.
     */
    public PromoDB() {
    }

    /**
     * Every realmGet$ and realmSet$ override below fills in the Realm proxy interface by reading
     * or writing the matching public field with no conversion.
     */
    @Override
    public String realmGet$backImage() {
        return this.backImage;
    }

    @Override
    public Long realmGet$dateFrom() {
        return this.dateFrom;
    }

    @Override
    public Long realmGet$dateTo() {
        return this.dateTo;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$percent() {
        return this.percent;
    }

    @Override
    public int realmGet$promoId() {
        return this.promoId;
    }

    @Override
    public boolean realmGet$whiteText() {
        return this.whiteText;
    }

    @Override
    public void realmSet$backImage(String backImage) {
        this.backImage = backImage;
    }

    @Override
    public void realmSet$dateFrom(Long dateFrom) {
        this.dateFrom = dateFrom;
    }

    @Override
    public void realmSet$dateTo(Long dateTo) {
        this.dateTo = dateTo;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$percent(String percent) {
        this.percent = percent;
    }

    @Override
    public void realmSet$promoId(int promoId) {
        this.promoId = promoId;
    }

    @Override
    public void realmSet$whiteText(boolean whiteText) {
        this.whiteText = whiteText;
    }
}
