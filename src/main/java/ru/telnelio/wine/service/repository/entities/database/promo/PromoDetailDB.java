/*
 * Stores the full details of one promotion as a Realm object and converts them between
 * PromoDetailApi and the app model PromoDetail. It holds the same fields as the promotion list
 * record, plus description, isTimer, link and fullRules. mapFromApi fills a new instance through
 * the realmSet$ setters, and mapToEntity reads the same twelve fields back through the realmGet$
 * getters. Because each accessor maps straight onto its public field, a field added here must also
 * be added to both mapping methods and to a getter and a setter, or it will be silently dropped.
 */
package ru.telnelio.wine.service.repository.entities.database.promo;

import apimodel.PromoDetailApi;

import promomodel.PromoDetail;

import io.realm.RealmObject;
import io.realm.ru_telnelio_wine_service_repository_entities_database_promo_PromoDetailDBRealmProxyInterface;

public class PromoDetailDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_promo_PromoDetailDBRealmProxyInterface {

    /**
     * Returns null for a null PromoDetailApi. Otherwise it copies all twelve fields in the same
     * order as mapToEntity, so the two methods can be checked against each other line by line.
     */
    public static PromoDetailDB mapFromApi(PromoDetailApi api) {
        if (api == null) {
            return null;
        }

        PromoDetailDB result = new PromoDetailDB();
        result.realmSet$promoId(api.promoId);
        result.realmSet$name(api.name);
        result.realmSet$image(api.image);
        result.realmSet$backImage(api.backImage);
        result.realmSet$percent(api.percent);
        result.realmSet$description(api.description);
        result.realmSet$dateFrom(api.dateFrom);
        result.realmSet$dateTo(api.dateTo);
        result.realmSet$whiteText(api.whiteText);
        result.realmSet$isTimer(api.isTimer);
        result.realmSet$link(api.link);
        result.realmSet$fullRules(api.fullRules);
        return result;
    }

    /**
     * Builds a new PromoDetail on each call. String and Long fields may be null and are copied as
     * they are, while promoId, whiteText and isTimer always carry a primitive value (0 or false
     * when never set).
     */
    public PromoDetail mapToEntity() {
        PromoDetail result = new PromoDetail();
        result.promoId = realmGet$promoId();
        result.name = realmGet$name();
        result.image = realmGet$image();
        result.backImage = realmGet$backImage();
        result.percent = realmGet$percent();
        result.description = realmGet$description();
        result.dateFrom = realmGet$dateFrom();
        result.dateTo = realmGet$dateTo();
        result.whiteText = realmGet$whiteText();
        result.isTimer = realmGet$isTimer();
        result.link = realmGet$link();
        result.fullRules = realmGet$fullRules();

        return result;
    }

    /**
     * A primitive int, so it defaults to 0 if the API value was never set.
     */
    public int promoId;
    public String name;
    public String image;
    public String backImage;
    public String percent;
    /**
     * Kept as it arrives from the API. No formatting or HTML handling happens in this class.
     */
    public String description;
    /**
     * Boxed Long values, so a missing start or end date stays null instead of becoming 0.
     */
    public Long dateFrom;
    public Long dateTo;
    public boolean whiteText;
    /**
     * Both flags are primitive booleans and default to false.
     */
    public boolean isTimer;
    public String link;
    public String fullRules;

    /**
     * Realm creates instances through this public no-argument constructor, so it must remain.
     */
    public PromoDetailDB() {
    }

    /**
     * Each realmGet$ getter below returns its public field directly to satisfy the Realm proxy
     * interface.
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
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public String realmGet$fullRules() {
        return this.fullRules;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public boolean realmGet$isTimer() {
        return this.isTimer;
    }

    @Override
    public String realmGet$link() {
        return this.link;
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

    /**
     * Each realmSet$ setter below assigns its public field directly. They run no checks, so null
     * strings and dates are stored as given.
     */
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
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$fullRules(String fullRules) {
        this.fullRules = fullRules;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$isTimer(boolean isTimer) {
        this.isTimer = isTimer;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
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
