/*
 * Stores checkout text as fifteen single strings plus two string lists, info and error, and
 * converts them between the network model, this stored form and the plain entity. mapFromApi
 * copies every string as is and fills the two lists from the source; mapToEntity copies everything
 * back into a new entity that gets its own ArrayLists. Both directions go through the
 * realmGet$/realmSet$ accessors, so a subclass that overrides them is read and written through its
 * own versions. Neither mapper checks or changes string content.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutMessageDBRealmProxyInterface;

import java.util.ArrayList;

import api.CheckOutMessageApi;

import entity.CheckOutMessage;

public class CheckOutMessageDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_check_out_CheckOutMessageDBRealmProxyInterface {

    public String noBonusesDescriptionTitle;

    public String noBonusesDescriptionSubtitle;

    public String bonusesMiles;

    public String bonusesPay;

    public String aeroflotMilesPay;

    public String payForCartOrCash;

    public String payForCart;

    public String shopDelivery;

    public String milesDescription;

    public String bonusDescription;

    public String noBonusesForPromo;

    public String needManagerCallText;

    public String minPriceForDeliverySubtitle;

    public String basketChangedTitle;

    public String basketChangedSubtitle;

    /**
     * Strings copied from the source's info list; after mapFromApi this is an empty list rather
     * than null when the source had none.
     */
    public RealmList<String> info;

    /**
     * Follows the same rule as info, filled from the source's error list.
     */
    public RealmList<String> error;

    /**
     * Plain instances skip this; only a Realm proxy subclass receives its object context here.
     */
    public CheckOutMessageDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null source gives null; otherwise all fifteen strings are copied first and the two lists
     * afterwards.
     */
    public static CheckOutMessageDB mapFromApi(CheckOutMessageApi checkOutMessageApi) {
        if (checkOutMessageApi == null) {
            return null;
        }

        CheckOutMessageDB checkOutMessageDB = new CheckOutMessageDB();
        // Each source string goes to the field of the same name, one setter per field; a new field
        // needs a line here, a line in mapToEntity and its own accessor pair.
        checkOutMessageDB.realmSet$noBonusesDescriptionTitle(checkOutMessageApi.noBonusesDescriptionTitle);
        checkOutMessageDB.realmSet$noBonusesDescriptionSubtitle(checkOutMessageApi.noBonusesDescriptionSubtitle);
        checkOutMessageDB.realmSet$bonusesMiles(checkOutMessageApi.bonusesMiles);
        checkOutMessageDB.realmSet$bonusesPay(checkOutMessageApi.bonusesPay);
        checkOutMessageDB.realmSet$aeroflotMilesPay(checkOutMessageApi.aeroflotMilesPay);
        checkOutMessageDB.realmSet$payForCartOrCash(checkOutMessageApi.payForCartOrCash);
        checkOutMessageDB.realmSet$payForCart(checkOutMessageApi.payForCart);
        checkOutMessageDB.realmSet$shopDelivery(checkOutMessageApi.shopDelivery);
        checkOutMessageDB.realmSet$milesDescription(checkOutMessageApi.milesDescription);
        checkOutMessageDB.realmSet$bonusDescription(checkOutMessageApi.bonusDescription);
        checkOutMessageDB.realmSet$noBonusesForPromo(checkOutMessageApi.noBonusesForPromo);
        checkOutMessageDB.realmSet$needManagerCallText(checkOutMessageApi.needManagerCallText);
        checkOutMessageDB.realmSet$minPriceForDeliverySubtitle(checkOutMessageApi.minPriceForDeliverySubtitle);
        checkOutMessageDB.realmSet$basketChangedTitle(checkOutMessageApi.basketChangedTitle);
        checkOutMessageDB.realmSet$basketChangedSubtitle(checkOutMessageApi.basketChangedSubtitle);
        // Both lists are created before the source lists are checked, so a missing source list
        // still leaves an empty list. Example: source info ["a", "b"] with error null stores info
        // [a, b] and an empty error.
        checkOutMessageDB.realmSet$info(new RealmList<>());
        checkOutMessageDB.realmSet$error(new RealmList<>());

        if (checkOutMessageApi.info != null) {
            // addAll keeps source order and duplicates, so ["x", "x"] stays two entries.
            checkOutMessageDB.realmGet$info().addAll(checkOutMessageApi.info);
        }

        if (checkOutMessageApi.error != null) {
            checkOutMessageDB.realmGet$error().addAll(checkOutMessageApi.error);
        }

        return checkOutMessageDB;
    }

    /**
     * Builds a new entity each time; strings are passed by reference, and since Java strings are
     * immutable neither side can change the other's text.
     */
    public CheckOutMessage mapToEntity() {
        CheckOutMessage checkOutMessage = new CheckOutMessage();
        // The order here mirrors mapFromApi; each entity string gets exactly what the same-named
        // field holds.
        checkOutMessage.noBonusesDescriptionTitle = realmGet$noBonusesDescriptionTitle();
        checkOutMessage.noBonusesDescriptionSubtitle = realmGet$noBonusesDescriptionSubtitle();
        checkOutMessage.bonusesMiles = realmGet$bonusesMiles();
        checkOutMessage.bonusesPay = realmGet$bonusesPay();
        checkOutMessage.aeroflotMilesPay = realmGet$aeroflotMilesPay();
        checkOutMessage.payForCartOrCash = realmGet$payForCartOrCash();
        checkOutMessage.payForCart = realmGet$payForCart();
        checkOutMessage.shopDelivery = realmGet$shopDelivery();
        checkOutMessage.milesDescription = realmGet$milesDescription();
        checkOutMessage.bonusDescription = realmGet$bonusDescription();
        checkOutMessage.noBonusesForPromo = realmGet$noBonusesForPromo();
        checkOutMessage.needManagerCallText = realmGet$needManagerCallText();
        checkOutMessage.minPriceForDeliverySubtitle = realmGet$minPriceForDeliverySubtitle();
        checkOutMessage.basketChangedTitle = realmGet$basketChangedTitle();
        checkOutMessage.basketChangedSubtitle = realmGet$basketChangedSubtitle();

        // New ArrayLists are made before the null checks, so the entity's info and error are never
        // null, and filling them copies the elements so later changes to the entity lists don't
        // reach the stored lists. error is created before info, but the filling order has no
        // effect on the result.
        checkOutMessage.error = new ArrayList<>();
        checkOutMessage.info = new ArrayList<>();

        // A null stored list, as on an object whose lists were never set, leaves the matching
        // entity list empty.
        if (realmGet$info() != null) {
            checkOutMessage.info.addAll(realmGet$info());
        }

        if (realmGet$error() != null) {
            checkOutMessage.error.addAll(realmGet$error());
        }

        return checkOutMessage;
    }

    @Override
    public String realmGet$noBonusesDescriptionTitle() {
        return noBonusesDescriptionTitle;
    }

    @Override
    public void realmSet$noBonusesDescriptionTitle(String noBonusesDescriptionTitle) {
        this.noBonusesDescriptionTitle = noBonusesDescriptionTitle;
    }

    @Override
    public String realmGet$noBonusesDescriptionSubtitle() {
        return noBonusesDescriptionSubtitle;
    }

    @Override
    public void realmSet$noBonusesDescriptionSubtitle(String noBonusesDescriptionSubtitle) {
        this.noBonusesDescriptionSubtitle = noBonusesDescriptionSubtitle;
    }

    /**
     * Returns the list itself, not a copy; mapFromApi relies on this to fill it with addAll.
     */
    @Override
    public RealmList<String> realmGet$info() {
        return info;
    }

    /**
     * Replaces the whole list reference; null is accepted, and mapToEntity then gives an empty
     * entity list.
     */
    @Override
    public void realmSet$info(RealmList<String> info) {
        this.info = info;
    }

    /**
     * Like realmGet$info, this hands out the live error list.
     */
    @Override
    public RealmList<String> realmGet$error() {
        return error;
    }

    @Override
    public void realmSet$error(RealmList<String> error) {
        this.error = error;
    }

    /**
     * The scalar accessors from here on store and return strings without checks, so null and empty
     * strings pass through both mappers unchanged.
     */
    @Override
    public String realmGet$bonusesMiles() {
        return bonusesMiles;
    }

    @Override
    public void realmSet$bonusesMiles(String bonusesMiles) {
        this.bonusesMiles = bonusesMiles;
    }

    @Override
    public String realmGet$bonusesPay() {
        return bonusesPay;
    }

    @Override
    public void realmSet$bonusesPay(String bonusesPay) {
        this.bonusesPay = bonusesPay;
    }

    @Override
    public String realmGet$aeroflotMilesPay() {
        return aeroflotMilesPay;
    }

    @Override
    public void realmSet$aeroflotMilesPay(String aeroflotMilesPay) {
        this.aeroflotMilesPay = aeroflotMilesPay;
    }

    @Override
    public String realmGet$payForCartOrCash() {
        return payForCartOrCash;
    }

    @Override
    public void realmSet$payForCartOrCash(String payForCartOrCash) {
        this.payForCartOrCash = payForCartOrCash;
    }

    @Override
    public String realmGet$payForCart() {
        return payForCart;
    }

    @Override
    public void realmSet$payForCart(String payForCart) {
        this.payForCart = payForCart;
    }

    @Override
    public String realmGet$shopDelivery() {
        return shopDelivery;
    }

    @Override
    public void realmSet$shopDelivery(String shopDelivery) {
        this.shopDelivery = shopDelivery;
    }

    @Override
    public String realmGet$milesDescription() {
        return milesDescription;
    }

    @Override
    public void realmSet$milesDescription(String milesDescription) {
        this.milesDescription = milesDescription;
    }

    @Override
    public String realmGet$bonusDescription() {
        return bonusDescription;
    }

    @Override
    public void realmSet$bonusDescription(String bonusDescription) {
        this.bonusDescription = bonusDescription;
    }

    @Override
    public String realmGet$noBonusesForPromo() {
        return noBonusesForPromo;
    }

    @Override
    public void realmSet$noBonusesForPromo(String noBonusesForPromo) {
        this.noBonusesForPromo = noBonusesForPromo;
    }

    @Override
    public String realmGet$needManagerCallText() {
        return needManagerCallText;
    }

    @Override
    public void realmSet$needManagerCallText(String needManagerCallText) {
        this.needManagerCallText = needManagerCallText;
    }

    @Override
    public String realmGet$minPriceForDeliverySubtitle() {
        return minPriceForDeliverySubtitle;
    }

    @Override
    public void realmSet$minPriceForDeliverySubtitle(String minPriceForDeliverySubtitle) {
        this.minPriceForDeliverySubtitle = minPriceForDeliverySubtitle;
    }

    @Override
    public String realmGet$basketChangedTitle() {
        return basketChangedTitle;
    }

    @Override
    public void realmSet$basketChangedTitle(String basketChangedTitle) {
        this.basketChangedTitle = basketChangedTitle;
    }

    @Override
    public String realmGet$basketChangedSubtitle() {
        return basketChangedSubtitle;
    }

    @Override
    public void realmSet$basketChangedSubtitle(String basketChangedSubtitle) {
        this.basketChangedSubtitle = basketChangedSubtitle;
    }

}
