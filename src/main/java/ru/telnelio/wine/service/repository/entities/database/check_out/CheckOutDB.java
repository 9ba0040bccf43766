/*
 * Mirrors the whole checkout state as one Realm object and converts it both ways: prices, payment
 * and delivery options, stores, bonus points, miles settings and reservations. mapFromApi builds a
 * fresh instance from the API model and hands every nested object and list element to that type's
 * own mapFromApi. mapToEntity walks the same structure back into plain entities through each
 * child's mapToEntity. The constructor pins id to 1 and neither mapper touches id, so every
 * instance built here carries that same id.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import com.google.gson.Gson;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.u1_2;

import java.util.ArrayList;

import api.CheckOutApi;
import api.CheckOutDeliveryApi;
import api.CheckOutPaymentApi;
import api.CheckOutReservApi;

import entity.CheckOutEntity;

public class CheckOutDB extends RealmObject implements u1_2{
    /**
     * Fixed at 1 by the constructor and not copied into the entity.
     */
    public int id;

    public String discountCart;

    public boolean isDiscount;
    public boolean isEmployee;
    /**
     * After mapFromApi, none of the three RealmList fields (payment, delivery, reserv) is null. A
     * missing API list becomes an empty one.
     */
    public RealmList<CheckOutPaymentDB> payment;
    public RealmList<CheckOutDeliveryDB> delivery;
    public CheckOutStoresDB stores;

    /**
     * These are boxed, so they can hold null. Both mappers copy them without any check.
     */
    public Float minPrice;
    public Float basketPrice;
    public Float basketDiscountPrice;

    public Float defaultMinPrice;
    public Float orderPrice;
    public Float discountPrice;
    public Float miles;
    public String city;

    public CheckOutMessageDB message;
    public CheckOutBasketImagesDB basketImages;

    public CheckOutConfigMilesDB configMiles;

    /**
     * Primitive ints, so an instance that was never mapped holds 0 in each of them.
     */
    public int availablePoints;
    public int used_points;
    public int availableItemsCount;
    public int addPoints;
    public boolean isBonusesDisabled;
    public boolean isCourier;
    public CheckOutBonusMessagesDB bonusMessages;

    public RealmList<CheckOutReservDB> reserv;

    public CheckOutDB(){
        // Managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy){
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new instance starts with id 1, including the one mapFromApi creates, and keeps it
        // because no mapper assigns id.
        realmSet$id(1);
    }

    /**
     * Returns null for a null source. Otherwise scalars are copied directly and nested objects go
     * through their own mapFromApi. Each of those returns null for a missing part, so a checkout
     * without stores, message, configMiles, bonusMessages or basketImages gets null references
     * there.
     */
    public static CheckOutDB mapFromApi(CheckOutApi api, Gson gson){
        if (api == null){
            return null;
        }

        CheckOutDB model = new CheckOutDB();

        model.realmSet$discountCart(api.discountCart);
        model.realmSet$isDiscount(api.isDiscount);
        model.realmSet$isEmployee(api.isEmployee);
        model.realmSet$isCourier(api.isCourier);

        // The list is created before the loop, so a null api.payment still leaves an empty list
        // rather than null. Elements are added in API order, and a null element maps to a null
        // entry.
        model.realmSet$payment(new RealmList<CheckOutPaymentDB>());
        if (api.payment != null){
            for (CheckOutPaymentApi paymentObj: api.payment) {
                model.realmGet$payment().add(CheckOutPaymentDB.mapFromApi(paymentObj));
            }
        }

        // Follows the same pattern as payment: an empty list when the API has none, with the
        // original order kept.
        model.realmSet$delivery(new RealmList<CheckOutDeliveryDB>());
        if (api.delivery != null){
            for (CheckOutDeliveryApi deliveryObj: api.delivery) {
                model.realmGet$delivery().add(CheckOutDeliveryDB.mapFromApi(deliveryObj));
            }
        }

        model.realmSet$stores(CheckOutStoresDB.mapFromApi(api.stores));

        // Prices are copied as they are, so a null price on the API side stays null here.
        model.realmSet$minPrice(api.minPrice);
        model.realmSet$basketDiscountPrice(api.basketDiscountPrice);
        model.realmSet$discountPrice(api.discountPrice);
        model.realmSet$basketPrice(api.basketPrice);
        model.realmSet$orderPrice(api.orderPrice);
        model.realmSet$miles(api.miles);
        model.realmSet$city(api.city);

        model.realmSet$message(CheckOutMessageDB.mapFromApi(api.message));

        model.realmSet$configMiles(CheckOutConfigMilesDB.mapFromApi(api.configMiles));

        model.realmSet$availablePoints(api.availablePoints);
        // Stored under the snake_case name here, but mapToEntity reads it into entity.usedPoints.
        model.realmSet$used_points(api.used_points);
        model.realmSet$isBonusesDisabled(api.isBonusesDisabled);
        model.realmSet$availableItemsCount(api.availableItemsCount);
        model.realmSet$addPoints(api.addPoints);

        model.realmSet$bonusMessages(CheckOutBonusMessagesDB.mapFromApi(api.bonusMessages));

        model.realmSet$basketImages(CheckOutBasketImagesDB.mapFromApi(api.basketImages));

        // Reservations follow the same empty-list rule as payment and delivery.
        model.realmSet$reserv(new RealmList<CheckOutReservDB>());
        if (api.reserv != null){
            for (CheckOutReservApi deliveryObj: api.reserv) {
                model.realmGet$reserv().add(CheckOutReservDB.mapFromApi(deliveryObj));
            }
        }

        model.realmSet$defaultMinPrice(api.defaultMinPrice);

        return model;
    }

    /**
     * Builds a detached entity. Each nested Realm object is converted by its own mapToEntity, and
     * each list is rebuilt as a new ArrayList, so the entity holds no RealmList. id is not carried
     * over.
     */
    public CheckOutEntity mapToEntity(){
        CheckOutEntity entity = new CheckOutEntity();

        entity.discountCart = realmGet$discountCart();
        entity.isDiscount = realmGet$isDiscount();
        entity.isEmployee = realmGet$isEmployee();
        entity.isCourier = realmGet$isCourier();

        // The entity list is created first and filled only when the stored list exists, so
        // payment, delivery and reserv on the entity are never null. The raw RealmList that the
        // accessor returns is cast to its element type for the loop.
        entity.payment = new ArrayList<>();
        if (realmGet$payment() != null){
            for (CheckOutPaymentDB checkOutPaymentDB: (RealmList<CheckOutPaymentDB>) realmGet$payment()) {
                entity.payment.add(checkOutPaymentDB.mapToEntity());
            }
        }

        entity.delivery = new ArrayList<>();
        if (realmGet$delivery() != null){
            for (CheckOutDeliveryDB deliveryDB: (RealmList<CheckOutDeliveryDB>) realmGet$delivery()) {
                entity.delivery.add(deliveryDB.mapToEntity());
            }
        }

        // Nested objects are converted only when present. When one is absent, the entity field
        // stays as the entity class initialises it.
        if (realmGet$stores() != null){
            entity.stores = realmGet$stores().mapToEntity();
        }

        entity.minPrice = realmGet$minPrice();
        entity.basketPrice = realmGet$basketPrice();
        entity.basketDiscountPrice = realmGet$basketDiscountPrice();
        entity.orderPrice = realmGet$orderPrice();
        entity.discountPrice = realmGet$discountPrice();
        entity.miles = realmGet$miles();
        entity.city = realmGet$city();

        if (realmGet$message() != null){
            entity.message = realmGet$message().mapToEntity();
        }

        if (realmGet$configMiles() != null){
            entity.configMiles = realmGet$configMiles().mapToEntity();
        }

        // Ints and booleans are copied directly, so there is no null case for them.
        entity.availablePoints = realmGet$availablePoints();
        entity.usedPoints = realmGet$used_points();
        entity.availableItemsCount = realmGet$availableItemsCount();
        entity.addPoints = realmGet$addPoints();
        entity.isBonusesDisabled = realmGet$isBonusesDisabled();

        if (realmGet$bonusMessages() != null){
            entity.bonusMessages = realmGet$bonusMessages().mapToEntity();
        }

        if (realmGet$basketImages() != null){
            entity.basketImages = realmGet$basketImages().mapToEntity();
        }

        // Rebuilt the same way as payment: an empty list when nothing is stored, otherwise one
        // entity per reservation in stored order.
        entity.reserv = new ArrayList<>();
        if (realmGet$reserv() != null){
            for (CheckOutReservDB checkOutPaymentDB: (RealmList<CheckOutReservDB>) realmGet$reserv()) {
                entity.reserv.add(checkOutPaymentDB.mapToEntity());
            }
        }

        entity.defaultMinPrice = realmGet$defaultMinPrice();

        return entity;
    }

    /**
     * Every accessor pair in this class only returns or assigns its field. The list accessors use
     * the raw RealmList type, which is why mapToEntity casts before iterating.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$discountCart() {
        return discountCart;
    }

    @Override
    public boolean realmGet$isDiscount() {
        return isDiscount;
    }

    @Override
    public boolean realmGet$isEmployee() {
        return isEmployee;
    }

    @Override
    public RealmList realmGet$payment() {
        return payment;
    }

    @Override
    public RealmList realmGet$delivery() {
        return delivery;
    }

    @Override
    public CheckOutStoresDB realmGet$stores() {
        return stores;
    }

    @Override
    public Float realmGet$minPrice() {
        return minPrice;
    }

    @Override
    public Float realmGet$basketPrice() {
        return basketPrice;
    }

    @Override
    public Float realmGet$basketDiscountPrice() {
        return basketDiscountPrice;
    }

    @Override
    public Float realmGet$orderPrice() {
        return orderPrice;
    }

    @Override
    public Float realmGet$discountPrice() {
        return discountPrice;
    }

    @Override
    public Float realmGet$miles() {
        return miles;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public CheckOutMessageDB realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$discountCart(String discountCart) {
        this.discountCart = discountCart;
    }

    @Override
    public void realmSet$isDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    @Override
    public void realmSet$isEmployee(boolean isEmployee) {
        this.isEmployee = isEmployee;
    }

    @Override
    public void realmSet$payment(RealmList payment) {
        this.payment = payment;
    }

    @Override
    public void realmSet$delivery(RealmList delivery) {
        this.delivery = delivery;
    }

    @Override
    public void realmSet$stores(CheckOutStoresDB stores) {
        this.stores = stores;
    }

    @Override
    public void realmSet$minPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    @Override
    public void realmSet$basketPrice(Float basketPrice) {
        this.basketPrice = basketPrice;
    }

    @Override
    public void realmSet$basketDiscountPrice(Float basketDiscountPrice) {
        this.basketDiscountPrice = basketDiscountPrice;
    }

    @Override
    public void realmSet$orderPrice(Float orderPrice) {
        this.orderPrice = orderPrice;
    }

    @Override
    public void realmSet$discountPrice(Float discountPrice) {
        this.discountPrice = discountPrice;
    }

    @Override
    public void realmSet$miles(Float miles) {
        this.miles = miles;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$message(CheckOutMessageDB message) {
        this.message = message;
    }

    @Override
    public CheckOutConfigMilesDB realmGet$configMiles() {
        return configMiles;
    }

    @Override
    public void realmSet$configMiles(CheckOutConfigMilesDB configMiles) {
        this.configMiles = configMiles;
    }

    @Override
    public int realmGet$availablePoints() {
        return availablePoints;
    }

    @Override
    public int realmGet$used_points() {
        return used_points;
    }

    @Override
    public int realmGet$availableItemsCount() {
        return availableItemsCount;
    }

    @Override
    public int realmGet$addPoints() {
        return addPoints;
    }

    @Override
    public void realmSet$availablePoints(int availablePoints) {
        this.availablePoints = availablePoints;
    }

    @Override
    public void realmSet$used_points(int used_points) {
        this.used_points = used_points;
    }

    @Override
    public void realmSet$availableItemsCount(int availableItemsCount) {
        this.availableItemsCount = availableItemsCount;
    }

    @Override
    public void realmSet$addPoints(int addPoints) {
        this.addPoints = addPoints;
    }

    @Override
    public boolean realmGet$isBonusesDisabled() {
        return isBonusesDisabled;
    }

    @Override
    public void realmSet$isBonusesDisabled(boolean isBonusesDisabled) {
        this.isBonusesDisabled = isBonusesDisabled;
    }

    @Override
    public CheckOutBonusMessagesDB realmGet$bonusMessages() {
        return bonusMessages;
    }

    @Override
    public void realmSet$bonusMessages(CheckOutBonusMessagesDB bonusMessages) {
        this.bonusMessages = bonusMessages;
    }

    @Override
    public boolean realmGet$isCourier() {
        return isCourier;
    }

    @Override
    public void realmSet$isCourier(boolean isCourier) {
        this.isCourier = isCourier;
    }

    @Override
    public RealmList realmGet$reserv() {
        return reserv;
    }

    @Override
    public void realmSet$reserv(RealmList reserv) {
        this.reserv = reserv;
    }

    @Override
    public CheckOutBasketImagesDB realmGet$basketImages() {
        return basketImages;
    }

    @Override
    public void realmSet$basketImages(CheckOutBasketImagesDB basketImages) {
        this.basketImages = basketImages;
    }

    @Override
    public Float realmGet$defaultMinPrice() {
        return defaultMinPrice;
    }

    @Override
    public void realmSet$defaultMinPrice(Float defaultMinPrice) {
        this.defaultMinPrice = defaultMinPrice;
    }
}
