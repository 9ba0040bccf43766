/*
 * Stores a checkout form in Realm and converts it to and from the CheckOutEntity2 model.
 * fromEntity builds an unmanaged copy field by field and turns each user and dop entry into a
 * CheckOutSaveUserDB or CheckOutSaveDopDB child. toEntity walks back the same way, appending each
 * child's converted entity in list order. Both mappers go through the realmGet$/realmSet$
 * accessors rather than the fields, so a subclass that overrides those accessors sees every value.
 * Each of the 25 scalar fields and both lists is copied in both directions.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.w2_2;

import java.util.List;

import checkoutentities.CheckOutDopEntity;
import checkoutentities.CheckOutEntity2;
import checkoutentities.CheckOutUserEntity;

public class CheckOutSaveDB extends RealmObject implements w2_2 {
    /**
     * Primitive booleans default to false when unset, while the boxed Integer and Long fields
     * start as null and may stay null. Code reading delivery, payment, store, miles or
     * deliveryShopDate must therefore handle null.
     */
    public boolean isMiles;
    public Integer delivery;
    public String deliveryType;
    public Integer payment;
    public String name;
    public String address;
    public String street;
    public String house;
    public String room;
    public Integer store;
    public Long deliveryShopDate;
    public String deliveryShopTime;
    public Integer miles;
    public boolean isSpendBonuses;
    public boolean isNeedManagerCall;
    public boolean canCreateOrder;
    public String comment;
    public String addressId;
    public String corpus;
    public String block;
    public String entrance;
    public String floor;
    public String doorphoneCode;
    public boolean isPassRequired;
    /**
     * fromEntity always sets both child lists, to an empty list when the entity's list is null. An
     * object made only by the constructor leaves them null, which is why toEntity checks them
     * before looping.
     */
    public RealmList<CheckOutSaveUserDB> user;
    public RealmList<CheckOutSaveDopDB> dop;
    public String building;

    /**
     * Sets no defaults of its own, so every field keeps its Java default until fromEntity or a
     * setter fills it.
     */
    public CheckOutSaveDB() {
        // Realm proxies set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    /**
     * entity must not be null, since its fields are read without a check. Scalars are copied
     * first. Both lists are then replaced with fresh empty RealmLists before any child is added,
     * because the loops call add on realmGet$user() and realmGet$dop() and would throw on a null
     * list.
     */
    public static CheckOutSaveDB fromEntity(CheckOutEntity2 entity) {
        CheckOutSaveDB checkOutSave = new CheckOutSaveDB();
        checkOutSave.realmSet$isMiles(entity.isMiles);
        checkOutSave.realmSet$delivery(entity.delivery);
        checkOutSave.realmSet$deliveryType(entity.deliveryType);
        checkOutSave.realmSet$payment(entity.payment);
        checkOutSave.realmSet$name(entity.name);
        checkOutSave.realmSet$address(entity.address);
        checkOutSave.realmSet$street(entity.street);
        checkOutSave.realmSet$house(entity.house);
        checkOutSave.realmSet$room(entity.room);
        checkOutSave.realmSet$store(entity.store);
        checkOutSave.realmSet$deliveryShopDate(entity.deliveryShopDate);
        checkOutSave.realmSet$deliveryShopTime(entity.deliveryShopTime);
        checkOutSave.realmSet$miles(entity.miles);
        checkOutSave.realmSet$addressId(entity.addressId);
        checkOutSave.realmSet$corpus(entity.corpus);
        checkOutSave.realmSet$block(entity.block);
        checkOutSave.realmSet$entrance(entity.entrance);
        checkOutSave.realmSet$floor(entity.floor);
        checkOutSave.realmSet$doorphoneCode(entity.doorphoneCode);
        checkOutSave.realmSet$isPassRequired(entity.isPassRequired);
        checkOutSave.realmSet$isSpendBonuses(entity.isSpendBonuses);
        checkOutSave.realmSet$isNeedManagerCall(entity.isNeedManagerCall);
        checkOutSave.realmSet$canCreateOrder(entity.canCreateOrder);
        checkOutSave.realmSet$comment(entity.comment);
        checkOutSave.realmSet$building(entity.building);
        checkOutSave.realmSet$user(new RealmList<>());
        checkOutSave.realmSet$dop(new RealmList<>());
        // A null users or dops list on the entity counts as empty. Example: an entity with users
        // null and two dops yields an empty user list and a dop list of two converted children in
        // the same order.
        List<CheckOutUserEntity> users = entity.users;
        if (users != null)
            for (CheckOutUserEntity user : users) {
                checkOutSave.realmGet$user().add(CheckOutSaveUserDB.fromEntity(user));
            }
        List<CheckOutDopEntity> dops = entity.dops;
        if (dops != null)
            for (CheckOutDopEntity dop : dops) {
                checkOutSave.realmGet$dop().add(CheckOutSaveDopDB.fromEntity(dop));
            }
        return checkOutSave;
    }

    /**
     * Reads every field back through the realmGet$ accessors and appends the children to
     * entity.users and entity.dops. It relies on CheckOutEntity2 supplying non-null lists for
     * those two fields, and the children go after any entries those lists already hold.
     */
    public CheckOutEntity2 toEntity() {
        CheckOutEntity2 entity = new CheckOutEntity2();
        entity.isMiles = realmGet$isMiles();
        entity.delivery = realmGet$delivery();
        entity.deliveryType = realmGet$deliveryType();
        entity.payment = realmGet$payment();
        entity.name = realmGet$name();
        entity.address = realmGet$address();
        entity.street = realmGet$street();
        entity.house = realmGet$house();
        entity.room = realmGet$room();
        entity.store = realmGet$store();
        entity.deliveryShopDate = realmGet$deliveryShopDate();
        entity.deliveryShopTime = realmGet$deliveryShopTime();
        entity.miles = realmGet$miles();
        entity.isSpendBonuses = realmGet$isSpendBonuses();
        entity.isNeedManagerCall = realmGet$isNeedManagerCall();
        entity.canCreateOrder = realmGet$canCreateOrder();
        entity.comment = realmGet$comment();
        entity.addressId = realmGet$addressId();
        entity.corpus = realmGet$corpus();
        entity.block = realmGet$block();
        entity.entrance = realmGet$entrance();
        entity.floor = realmGet$floor();
        entity.doorphoneCode = realmGet$doorphoneCode();
        entity.isPassRequired = realmGet$isPassRequired();
        entity.building = realmGet$building();
        if (realmGet$user() != null) {
            // The accessor returns a raw RealmList, so the cast gives the loop its element type;
            // each stored user is converted with CheckOutSaveUserDB.toEntity in stored order.
            for (CheckOutSaveUserDB user : (RealmList<CheckOutSaveUserDB>) realmGet$user()) {
                entity.users.add(user.toEntity());
            }
        }
        if (realmGet$dop() != null) {
            for (CheckOutSaveDopDB dop : (RealmList<CheckOutSaveDopDB>) realmGet$dop()) {
                entity.dops.add(dop.toEntity());
            }
        }
        return entity;
    }

    /**
     * The accessor pairs below each just read or write their field; a subclass overriding them
     * changes what both mappers see.
     */
    @Override
    public boolean realmGet$isMiles() {
        return this.isMiles;
    }

    @Override
    public void realmSet$isMiles(boolean isMiles) {
        this.isMiles = isMiles;
    }

    @Override
    public Integer realmGet$delivery() {
        return this.delivery;
    }

    @Override
    public void realmSet$delivery(Integer delivery) {
        this.delivery = delivery;
    }

    @Override
    public String realmGet$deliveryType() {
        return this.deliveryType;
    }

    @Override
    public void realmSet$deliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    @Override
    public Integer realmGet$payment() {
        return this.payment;
    }

    @Override
    public void realmSet$payment(Integer payment) {
        this.payment = payment;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$street() {
        return this.street;
    }

    @Override
    public void realmSet$street(String street) {
        this.street = street;
    }

    @Override
    public String realmGet$house() {
        return this.house;
    }

    @Override
    public void realmSet$house(String house) {
        this.house = house;
    }

    @Override
    public String realmGet$room() {
        return this.room;
    }

    @Override
    public void realmSet$room(String room) {
        this.room = room;
    }

    @Override
    public Integer realmGet$store() {
        return this.store;
    }

    @Override
    public void realmSet$store(Integer store) {
        this.store = store;
    }

    @Override
    public Long realmGet$deliveryShopDate() {
        return this.deliveryShopDate;
    }

    @Override
    public void realmSet$deliveryShopDate(Long deliveryShopDate) {
        this.deliveryShopDate = deliveryShopDate;
    }

    @Override
    public String realmGet$deliveryShopTime() {
        return this.deliveryShopTime;
    }

    @Override
    public void realmSet$deliveryShopTime(String deliveryShopTime) {
        this.deliveryShopTime = deliveryShopTime;
    }

    @Override
    public Integer realmGet$miles() {
        return this.miles;
    }

    @Override
    public void realmSet$miles(Integer miles) {
        this.miles = miles;
    }

    @Override
    public boolean realmGet$isSpendBonuses() {
        return this.isSpendBonuses;
    }

    @Override
    public void realmSet$isSpendBonuses(boolean isSpendBonuses) {
        this.isSpendBonuses = isSpendBonuses;
    }

    @Override
    public boolean realmGet$isNeedManagerCall() {
        return this.isNeedManagerCall;
    }

    @Override
    public void realmSet$isNeedManagerCall(boolean isNeedManagerCall) {
        this.isNeedManagerCall = isNeedManagerCall;
    }

    @Override
    public boolean realmGet$canCreateOrder() {
        return this.canCreateOrder;
    }

    @Override
    public void realmSet$canCreateOrder(boolean canCreateOrder) {
        this.canCreateOrder = canCreateOrder;
    }

    @Override
    public String realmGet$comment() {
        return this.comment;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public String realmGet$addressId() {
        return this.addressId;
    }

    @Override
    public void realmSet$addressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public String realmGet$corpus() {
        return this.corpus;
    }

    @Override
    public void realmSet$corpus(String corpus) {
        this.corpus = corpus;
    }

    @Override
    public String realmGet$block() {
        return this.block;
    }

    @Override
    public void realmSet$block(String block) {
        this.block = block;
    }

    @Override
    public String realmGet$entrance() {
        return this.entrance;
    }

    @Override
    public void realmSet$entrance(String entrance) {
        this.entrance = entrance;
    }

    @Override
    public String realmGet$floor() {
        return this.floor;
    }

    @Override
    public void realmSet$floor(String floor) {
        this.floor = floor;
    }

    @Override
    public String realmGet$doorphoneCode() {
        return this.doorphoneCode;
    }

    @Override
    public void realmSet$doorphoneCode(String doorphoneCode) {
        this.doorphoneCode = doorphoneCode;
    }

    @Override
    public boolean realmGet$isPassRequired() {
        return this.isPassRequired;
    }

    @Override
    public void realmSet$isPassRequired(boolean isPassRequired) {
        this.isPassRequired = isPassRequired;
    }

    /**
     * The list accessors use the raw RealmList type, so callers must cast to get typed elements,
     * as toEntity does. realmSet$user replaces the list reference rather than copying its items.
     */
    @Override
    public RealmList realmGet$user() {
        return this.user;
    }

    @Override
    public void realmSet$user(RealmList user) {
        this.user = user;
    }

    @Override
    public RealmList realmGet$dop() {
        return this.dop;
    }

    @Override
    public void realmSet$dop(RealmList dop) {
        this.dop = dop;
    }

    @Override
    public String realmGet$building() {
        return this.building;
    }

    /**
     * building is the last field copied in both mappers. A new field needs its declaration, an
     * accessor pair and a line in both fromEntity and toEntity to be carried both ways.
     */
    @Override
    public void realmSet$building(String building) {
        this.building = building;
    }
}
