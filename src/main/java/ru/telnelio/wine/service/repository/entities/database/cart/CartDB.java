/*
 * Holds one cart as a Realm-persistable object and converts it in two directions. mapFromApi
 * builds a new CartDB from a CartApi backend response, and mapToEntity turns a CartDB into a
 * CartEntity. Every scalar field is copied one-to-one with no arithmetic. The nested items list
 * and the cartMessages object go through the matching mapFromApi and mapToEntity methods of
 * CartItemDB and CartMessagesDB. Both mappers read and write through the realmGet$ and realmSet$
 * accessors rather than the fields, so a subclass that overrides those accessors takes part in the
 * same path.
 */
package ru.telnelio.wine.service.repository.entities.database.cart;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_cart_CartDBRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

import api.CartApi;
import api.CartItemApi;
import entity.CartEntity;

/**
 * Mapped representation of cart data from backend.
 */
public class CartDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_cart_CartDBRealmProxyInterface {
  /**
   * These scalar totals and flags are copied verbatim between CartApi, this class and CartEntity,
   * and none of them is recomputed from the items list.
   */
  public float cartPrice;
  public float cartPriceOld;
  public int cartQuantity;
  public String city;
  public boolean cartAvailable;
  public float cartMinPrice;
  public String discountCart;
  public float discountLoyalty;
  public float discountAction;
  public float addPoints;
  public String coupon;
  /**
   * This is the list of cart lines. mapFromApi always sets it to a list, which is empty when the
   * backend sends no items, but a CartDB built any other way can still hold null here, and
   * mapToEntity allows for that.
   */
  public RealmList<CartItemDB> items;
  public String text;
  public boolean isCashback;
  public int cartQuantityAvailable;
  public int cartQuantityNotAvailable;
  /**
   * This nested object is converted through CartMessagesDB in both directions instead of being
   * shared by reference.
   */
  public CartMessagesDB cartMessages;

  /**
   * The cast and the call to b() run only when the runtime object is a RealmObjectProxy subclass,
   * so a plain new CartDB() skips them.
   */
  public CartDB() {
    // Managed proxy subclasses are initialised here.
    if(this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).b();
    }
  }

  @Override
  public float realmGet$addPoints() {
    return addPoints;
  }

  @Override
  public boolean realmGet$cartAvailable() {
    return cartAvailable;
  }

  @Override
  public CartMessagesDB realmGet$cartMessages() {
    return cartMessages;
  }

  @Override
  public float realmGet$cartMinPrice() {
    return cartMinPrice;
  }

  @Override
  public float realmGet$cartPrice() {
    return cartPrice;
  }

  @Override
  public float realmGet$cartPriceOld() {
    return cartPriceOld;
  }

  @Override
  public int realmGet$cartQuantity() {
    return cartQuantity;
  }

  @Override
  public int realmGet$cartQuantityAvailable() {
    return cartQuantityAvailable;
  }

  @Override
  public int realmGet$cartQuantityNotAvailable() {
    return cartQuantityNotAvailable;
  }

  @Override
  public String realmGet$city() {
    return city;
  }

  @Override
  public String realmGet$coupon() {
    return coupon;
  }

  @Override
  public float realmGet$discountAction() {
    return discountAction;
  }

  @Override
  public String realmGet$discountCart() {
    return discountCart;
  }

  @Override
  public float realmGet$discountLoyalty() {
    return discountLoyalty;
  }

  @Override
  public boolean realmGet$isCashback() {
    return isCashback;
  }

  /**
   * The return type is the raw RealmList, which is why mapToEntity casts the result to
   * List<CartItemDB> before iterating.
   */
  @Override
  public RealmList realmGet$items() {
    return items;
  }

  @Override
  public String realmGet$text() {
    return text;
  }

  @Override
  public void realmSet$addPoints(float addPoints) {
    this.addPoints = addPoints;
  }

  @Override
  public void realmSet$cartAvailable(boolean cartAvailable) {
    this.cartAvailable = cartAvailable;
  }

  @Override
  public void realmSet$cartMessages(CartMessagesDB cartMessages) {
    this.cartMessages = cartMessages;
  }

  @Override
  public void realmSet$cartMinPrice(float cartMinPrice) {
    this.cartMinPrice = cartMinPrice;
  }

  @Override
  public void realmSet$cartPrice(float cartPrice) {
    this.cartPrice = cartPrice;
  }

  @Override
  public void realmSet$cartPriceOld(float cartPriceOld) {
    this.cartPriceOld = cartPriceOld;
  }

  @Override
  public void realmSet$cartQuantity(int cartQuantity) {
    this.cartQuantity = cartQuantity;
  }

  @Override
  public void realmSet$cartQuantityAvailable(int cartQuantityAvailable) {
    this.cartQuantityAvailable = cartQuantityAvailable;
  }

  @Override
  public void realmSet$cartQuantityNotAvailable(int cartQuantityNotAvailable) {
    this.cartQuantityNotAvailable = cartQuantityNotAvailable;
  }

  @Override
  public void realmSet$city(String city) {
    this.city = city;
  }

  @Override
  public void realmSet$coupon(String coupon) {
    this.coupon = coupon;
  }

  @Override
  public void realmSet$discountAction(float discountAction) {
    this.discountAction = discountAction;
  }

  @Override
  public void realmSet$discountCart(String discountCart) {
    this.discountCart = discountCart;
  }

  @Override
  public void realmSet$discountLoyalty(float discountLoyalty) {
    this.discountLoyalty = discountLoyalty;
  }

  @Override
  public void realmSet$isCashback(boolean isCashback) {
    this.isCashback = isCashback;
  }

  @Override
  public void realmSet$items(RealmList items) {
    this.items = items;
  }

  @Override
  public void realmSet$text(String text) {
    this.text = text;
  }

  /**
   * Returns null for a null source, otherwise a new standalone CartDB. The method itself does not
   * store the result anywhere.
   */
  public static CartDB mapFromApi(CartApi source) {
    if(source == null) {
      return null;
    }
    CartDB target = new CartDB();
    target.realmSet$cartPrice(source.cartPrice);
    target.realmSet$cartPriceOld(source.cartPriceOld);
    target.realmSet$cartQuantity(source.cartQuantity);
    target.realmSet$city(source.city);
    target.realmSet$cartAvailable(source.cartAvailable);
    target.realmSet$cartMinPrice(source.cartMinPrice);
    target.realmSet$discountCart(source.discountCart);
    target.realmSet$discountLoyalty(source.discountLoyalty);
    target.realmSet$discountAction(source.discountAction);
    target.realmSet$addPoints(source.addPoints);
    target.realmSet$coupon(source.coupon);
    // The empty list has to be in place before the loop below, because the loop appends through
    // realmGet$items(). It also means a missing source.items leaves an empty list rather than
    // null.
    target.realmSet$items(new RealmList<> ());
    target.realmSet$text(source.text);
    target.realmSet$isCashback(source.isCashback);
    target.realmSet$cartQuantityAvailable(source.cartQuantityAvailable);
    target.realmSet$cartQuantityNotAvailable(source.cartQuantityNotAvailable);
    // This delegates to CartMessagesDB.mapFromApi, so what a null source.cartMessages produces is
    // decided by that method.
    target.realmSet$cartMessages(CartMessagesDB.mapFromApi(source.cartMessages));
    if(source.items != null) {
      // Items are mapped in source order, so the list keeps the backend's order and length; for
      // example, three CartItemApi entries become three CartItemDB entries in the same positions.
      for(CartItemApi item : source.items) {
        target.realmGet$items().add(CartItemDB.mapFromApi(item));
      }
    }
    return target;
  }

  /**
   * Builds a fresh CartEntity on every call. Its items list is a new ArrayList, separate from this
   * object's RealmList.
   */
  public CartEntity mapToEntity() {
    CartEntity target = new CartEntity();
    target.cartPrice = realmGet$cartPrice();
    target.cartPriceOld = realmGet$cartPriceOld();
    target.cartQuantity = realmGet$cartQuantity();
    target.city = realmGet$city();
    target.cartAvailable = realmGet$cartAvailable();
    target.cartMinPrice = realmGet$cartMinPrice();
    target.discountCart = realmGet$discountCart();
    target.discountLoyalty = realmGet$discountLoyalty();
    target.discountAction = realmGet$discountAction();
    target.addPoints = realmGet$addPoints();
    target.coupon = realmGet$coupon();
    target.items = new ArrayList<> ();
    target.text = realmGet$text();
    target.isCashback = realmGet$isCashback();
    target.cartQuantityAvailable = realmGet$cartQuantityAvailable();
    target.cartQuantityNotAvailable = realmGet$cartQuantityNotAvailable();
    // When cartMessages is null, the entity's cartMessages is left unassigned instead of calling
    // mapToEntity on null.
    if(realmGet$cartMessages() != null) {
      target.cartMessages = realmGet$cartMessages().mapToEntity();
    }
    // This guards an items field that is null, which mapFromApi never produces but a directly
    // constructed CartDB can have; the entity then keeps the empty list created above.
    if(realmGet$items() != null) {
      for(CartItemDB item : (List<CartItemDB>)realmGet$items()) {
        target.items.add(item.mapToEntity());
      }
    }
    return target;
  }
}
