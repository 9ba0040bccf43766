/*
 * Holds one cart line as a Realm-persistable object and converts it from a CartItemApi backend
 * item and into a CartItemEntity. CartDB calls mapFromApi once per backend item and mapToEntity
 * once per stored item, so this class handles the per-line half of the cart conversion. All
 * twenty-four fields are plain values copied one-to-one in both directions, and no field is
 * derived from another. Reads and writes in both mappers go through the realmGet$ and realmSet$
 * accessors rather than the fields.
 */
package ru.telnelio.wine.service.repository.entities.database.cart;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_cart_CartItemDBRealmProxyInterface;

import api.CartItemApi;

import entity.CartItemEntity;

/**
 * Mapped representation of cart item data from backend.
 */
public class CartItemDB extends RealmObject implements ru_telnelio_wine_service_repository_entities_database_cart_CartItemDBRealmProxyInterface {
  /**
   * bitrixId and id are two separate long identifiers, and both are carried through unchanged.
   * Neither mapper uses one to fill in the other.
   */
  public long bitrixId;
  public String article;
  public boolean available;
  public long id;
  public String name;
  public String picture;
  /**
   * quantity, amount, price and oldPrice are independent stored values. An item with quantity 3
   * and price 12.5 keeps whatever amount the backend sent, because nothing multiplies them here.
   */
  public int quantity;
  public float amount;
  public float price;
  public float oldPrice;
  public int pack;
  public int diff;
  /**
   * year and volume are kept as strings, so they pass through with no parsing or number conversion
   * and may be null.
   */
  public String year;
  public String volume;
  public String type;
  public boolean favorite;
  public boolean volumeOutsize;
  public boolean hasSimilar;
  /**
   * availableQuantity is stored separately from quantity and available, and neither mapper
   * compares or reconciles them.
   */
  public int availableQuantity;
  public String similarDeeplink;
  public String staticUnificator;
  public String countryName;
  public boolean isSuperPrice;
  public boolean fixPrice;

  /**
   * The cast and the call to b() run only when the runtime object is a RealmObjectProxy subclass,
   * so the plain new CartItemDB() in mapFromApi skips them.
   */
  public CartItemDB() {
    // Managed proxy subclasses are initialised here.
    if(this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).b();
    }
  }

  /**
   * Each accessor pair below only reads or writes its matching public field. Both mappers depend
   * on them, so changing one accessor changes what both conversions see.
   */
  @Override
  public float realmGet$amount() {
    return amount;
  }

  @Override
  public String realmGet$article() {
    return article;
  }

  @Override
  public boolean realmGet$available() {
    return available;
  }

  @Override
  public int realmGet$availableQuantity() {
    return availableQuantity;
  }

  @Override
  public long realmGet$bitrixId() {
    return bitrixId;
  }

  @Override
  public String realmGet$countryName() {
    return countryName;
  }

  @Override
  public int realmGet$diff() {
    return diff;
  }

  @Override
  public boolean realmGet$favorite() {
    return favorite;
  }

  @Override
  public boolean realmGet$fixPrice() {
    return fixPrice;
  }

  @Override
  public boolean realmGet$hasSimilar() {
    return hasSimilar;
  }

  @Override
  public long realmGet$id() {
    return id;
  }

  @Override
  public boolean realmGet$isSuperPrice() {
    return isSuperPrice;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public float realmGet$oldPrice() {
    return oldPrice;
  }

  @Override
  public int realmGet$pack() {
    return pack;
  }

  @Override
  public String realmGet$picture() {
    return picture;
  }

  @Override
  public float realmGet$price() {
    return price;
  }

  @Override
  public int realmGet$quantity() {
    return quantity;
  }

  @Override
  public String realmGet$similarDeeplink() {
    return similarDeeplink;
  }

  @Override
  public String realmGet$staticUnificator() {
    return staticUnificator;
  }

  @Override
  public String realmGet$type() {
    return type;
  }

  @Override
  public String realmGet$volume() {
    return volume;
  }

  @Override
  public boolean realmGet$volumeOutsize() {
    return volumeOutsize;
  }

  @Override
  public String realmGet$year() {
    return year;
  }

  @Override
  public void realmSet$amount(float amount) {
    this.amount = amount;
  }

  @Override
  public void realmSet$article(String article) {
    this.article = article;
  }

  @Override
  public void realmSet$available(boolean available) {
    this.available = available;
  }

  @Override
  public void realmSet$availableQuantity(int availableQuantity) {
    this.availableQuantity = availableQuantity;
  }

  @Override
  public void realmSet$bitrixId(long bitrixId) {
    this.bitrixId = bitrixId;
  }

  @Override
  public void realmSet$countryName(String countryName) {
    this.countryName = countryName;
  }

  @Override
  public void realmSet$diff(int diff) {
    this.diff = diff;
  }

  @Override
  public void realmSet$favorite(boolean favorite) {
    this.favorite = favorite;
  }

  @Override
  public void realmSet$fixPrice(boolean fixPrice) {
    this.fixPrice = fixPrice;
  }

  @Override
  public void realmSet$hasSimilar(boolean hasSimilar) {
    this.hasSimilar = hasSimilar;
  }

  @Override
  public void realmSet$id(long id) {
    this.id = id;
  }

  @Override
  public void realmSet$isSuperPrice(boolean isSuperPrice) {
    this.isSuperPrice = isSuperPrice;
  }

  @Override
  public void realmSet$name(String name) {
    this.name = name;
  }

  @Override
  public void realmSet$oldPrice(float oldPrice) {
    this.oldPrice = oldPrice;
  }

  @Override
  public void realmSet$pack(int pack) {
    this.pack = pack;
  }

  @Override
  public void realmSet$picture(String picture) {
    this.picture = picture;
  }

  @Override
  public void realmSet$price(float price) {
    this.price = price;
  }

  @Override
  public void realmSet$quantity(int quantity) {
    this.quantity = quantity;
  }

  @Override
  public void realmSet$similarDeeplink(String similarDeeplink) {
    this.similarDeeplink = similarDeeplink;
  }

  @Override
  public void realmSet$staticUnificator(String staticUnificator) {
    this.staticUnificator = staticUnificator;
  }

  @Override
  public void realmSet$type(String type) {
    this.type = type;
  }

  @Override
  public void realmSet$volume(String volume) {
    this.volume = volume;
  }

  @Override
  public void realmSet$volumeOutsize(boolean volumeOutsize) {
    this.volumeOutsize = volumeOutsize;
  }

  @Override
  public void realmSet$year(String year) {
    this.year = year;
  }

  /**
   * Returns null for a null source. Because CartDB.mapFromApi passes every list element here, a
   * null element in the backend list turns into a null entry at this point instead of throwing.
   */
  public static CartItemDB mapFromApi(CartItemApi source) {
    if(source == null) {
      return null;
    }
    // The order of the setters has no effect, because each one writes only its own field. A new
    // field has to be added both here and in mapToEntity, or it is lost in a round trip.
    CartItemDB target = new CartItemDB();
    target.realmSet$bitrixId(source.bitrixId);
    target.realmSet$article(source.article);
    target.realmSet$available(source.available);
    target.realmSet$id(source.id);
    target.realmSet$name(source.name);
    target.realmSet$picture(source.picture);
    target.realmSet$quantity(source.quantity);
    target.realmSet$amount(source.amount);
    target.realmSet$price(source.price);
    target.realmSet$oldPrice(source.oldPrice);
    target.realmSet$pack(source.pack);
    target.realmSet$diff(source.diff);
    target.realmSet$year(source.year);
    target.realmSet$volume(source.volume);
    target.realmSet$type(source.type);
    target.realmSet$favorite(source.favorite);
    target.realmSet$volumeOutsize(source.volumeOutsize);
    target.realmSet$hasSimilar(source.hasSimilar);
    target.realmSet$similarDeeplink(source.similarDeeplink);
    target.realmSet$availableQuantity(source.availableQuantity);
    target.realmSet$staticUnificator(source.staticUnificator);
    target.realmSet$countryName(source.countryName);
    target.realmSet$isSuperPrice(source.isSuperPrice);
    target.realmSet$fixPrice(source.fixPrice);
    return target;
  }

  /**
   * Produces a new CartItemEntity on each call with the same twenty-four values, assigned without
   * arithmetic. An item that goes through mapFromApi and then mapToEntity comes out with price
   * 12.5 still 12.5 and quantity 3 still 3.
   */
  public CartItemEntity mapToEntity() {
    CartItemEntity target = new CartItemEntity();
    // id is assigned first here, while mapFromApi sets bitrixId first. The difference is harmless
    // because every assignment is independent.
    target.id = realmGet$id();
    target.article = realmGet$article();
    target.bitrixId = realmGet$bitrixId();
    target.available = realmGet$available();
    target.name = realmGet$name();
    target.picture = realmGet$picture();
    target.quantity = realmGet$quantity();
    target.amount = realmGet$amount();
    target.price = realmGet$price();
    target.oldPrice = realmGet$oldPrice();
    target.pack = realmGet$pack();
    target.diff = realmGet$diff();
    target.year = realmGet$year();
    target.volume = realmGet$volume();
    target.type = realmGet$type();
    target.favorite = realmGet$favorite();
    target.volumeOutsize = realmGet$volumeOutsize();
    target.hasSimilar = realmGet$hasSimilar();
    target.availableQuantity = realmGet$availableQuantity();
    target.similarDeeplink = realmGet$similarDeeplink();
    target.staticUnificator = realmGet$staticUnificator();
    target.countryName = realmGet$countryName();
    target.isSuperPrice = realmGet$isSuperPrice();
    target.fixPrice = realmGet$fixPrice();
    return target;
  }
}
