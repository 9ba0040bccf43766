/*
 * Stores one product record as a Realm object, including its nested sale and rating lists, and
 * maps it from MainProductApi and into ProductEntity. mapFromApi copies every scalar through the
 * realmSet$ accessors and rebuilds each nested list element by element through the ProductSaleDB
 * and ProductRatingDB mappers. mapToEntity reverses this: it converts the nested lists first and
 * then passes everything to ProductEntity's positional constructor. MainTabDB's mappers call these
 * two methods for each product in its items list, so a change here also changes what tab mapping
 * produces.
 */
package ru.telnelio.wine.service.repository.entities.database.main;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_telnelio_wine_service_repository_entities_database_main_MainProductDBRealmProxyInterface;

import java.util.ArrayList;

import ml.ProductEntity;

import nl.ProductRatingEntity;
import nl.ProductSaleEntity;

import rk.MainProductApi;

import ru.telnelio.wine.service.repository.entities.database.product.ProductRatingDB;
import ru.telnelio.wine.service.repository.entities.database.product.ProductSaleDB;

import tk.ProductRatingApi;
import tk.ProductSaleApi;

public class MainProductDB extends RealmObject
        implements ru_telnelio_wine_service_repository_entities_database_main_MainProductDBRealmProxyInterface {
    /**
     * Numeric product id, copied unchanged in both directions.
     */
    public long bitrixId;

    public String name;

    public String image;

    public int availableQuantity;

    /**
     * Primitive, so it reads 0.0 rather than null when never set; the same holds for oldPrice.
     */
    public double price;

    public double oldPrice;

    public float diff;

    public int year;

    public boolean isCustomerChoice;

    public boolean floatingDiscount;

    public RealmList<ProductSaleDB> sales;

    public boolean isAvailable;

    public String article;

    /**
     * Boxed Boolean, so it can be null as well as true or false, unlike the primitive isAvailable
     * flag.
     */
    public Boolean canReserved;

    public String buttonBuyText;

    public RealmList<ProductRatingDB> ratings;

    public String countryName;

    /**
     * Boxed Float, so a product may have no volume at all (null).
     */
    public Float volume;

    public String title;

    public String subtitle;

    public MainProductDB() {
        // A managed proxy binds its Realm context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for a null source. Otherwise it fills a new object created with new, so the
     * result is standalone and belongs to no Realm.
     */
    public static MainProductDB mapFromApi(final MainProductApi productApi) {
        if (productApi == null) {
            return null;
        }
        MainProductDB productDB = new MainProductDB();
        productDB.realmSet$bitrixId(productApi.getBitrixId());
        productDB.realmSet$name(productApi.getName());
        productDB.realmSet$image(productApi.getImage());
        productDB.realmSet$price(productApi.getPrice());
        productDB.realmSet$oldPrice(productApi.getOldPrice());
        productDB.realmSet$diff(productApi.getDiff());
        productDB.realmSet$year(productApi.getYear());
        productDB.realmSet$isCustomerChoice(productApi.isCustomerChoice());
        productDB.realmSet$floatingDiscount(productApi.isFloatingDiscount());
        // A fresh list is assigned before the null check, so the result never holds a null sales
        // list. An API list of two sales yields two ProductSaleDB entries in the same order.
        productDB.realmSet$sales(new RealmList<>());
        if (productApi.getSales() != null) {
            for (ProductSaleApi saleApi : productApi.getSales()) {
                productDB.realmGet$sales().add(ProductSaleDB.mapFromApi(saleApi));
            }
        }
        productDB.realmSet$isAvailable(productApi.isAvailable());
        productDB.realmSet$article(productApi.getArticle());
        productDB.realmSet$canReserved(productApi.getCanReserved());
        productDB.realmSet$buttonBuyText(productApi.getButtonBuyText());
        productDB.realmSet$availableQuantity(productApi.getAvailableQuantity());
        // Same pattern as sales: the ratings list exists, possibly empty, even when getRatings()
        // is null.
        productDB.realmSet$ratings(new RealmList<ProductRatingDB>());
        if (productApi.getRatings() != null) {
            for (final ProductRatingApi ratingApi : productApi.getRatings()) {
                productDB.realmGet$ratings().add(ProductRatingDB.mapFromApi(ratingApi));
            }
        }
        productDB.realmSet$countryName(productApi.getCountryName());
        productDB.realmSet$volume(productApi.getVolume());
        productDB.realmSet$title(productApi.getTitle());
        productDB.realmSet$subtitle(productApi.getSubtitle());
        return productDB;
    }

    /**
     * Converts the nested lists before building the entity because ProductEntity takes them as
     * constructor arguments. A null RealmList, as on an object not made by mapFromApi, becomes an
     * empty ArrayList.
     */
    public ProductEntity mapToEntity() {
        final ArrayList<ProductSaleEntity> productSalesEntities = new ArrayList<>();
        if (this.realmGet$sales() != null) {
            for (final ProductSaleDB productSalesDB : this.realmGet$sales()) {
                productSalesEntities.add(productSalesDB.mapToEntity());
            }
        }

        final ArrayList<ProductRatingEntity> ratingsEntities = new ArrayList<>();

        if (this.realmGet$ratings() != null) {
            for (final ProductRatingDB ratingDB : this.realmGet$ratings()) {
                ratingsEntities.add(ratingDB.mapToEntity());
            }
        }

        // The twenty arguments are positional and must follow ProductEntity's parameter order.
        // Neighbours of the same type, such as price and oldPrice or title and subtitle, would
        // still compile if swapped but would land in the wrong fields.
        return new ProductEntity(this.realmGet$bitrixId(),
                this.realmGet$name(),
                this.realmGet$image(),
                this.realmGet$price(),
                this.realmGet$oldPrice(),
                this.realmGet$diff(),
                this.realmGet$year(),
                this.realmGet$isCustomerChoice(),
                this.realmGet$floatingDiscount(),
                productSalesEntities,
                this.realmGet$isAvailable(),
                this.realmGet$article(),
                this.realmGet$canReserved(),
                this.realmGet$buttonBuyText(),
                this.realmGet$availableQuantity(),
                ratingsEntities,
                this.realmGet$countryName(),
                this.realmGet$volume(),
                this.realmGet$title(),
                this.realmGet$subtitle());
    }

    /**
     * The accessor pairs below form the Realm proxy interface; the mappers use them instead of the
     * fields so that a managed proxy's overrides reach the stored row.
     */
    @Override
    public int realmGet$availableQuantity() {
        return availableQuantity;
    }

    @Override
    public void realmSet$availableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    @Override
    public long realmGet$bitrixId() {
        return bitrixId;
    }

    @Override
    public void realmSet$bitrixId(long bitrixId) {
        this.bitrixId = bitrixId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public double realmGet$oldPrice() {
        return oldPrice;
    }

    @Override
    public void realmSet$oldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    @Override
    public float realmGet$diff() {
        return diff;
    }

    @Override
    public void realmSet$diff(float diff) {
        this.diff = diff;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    @Override
    public boolean realmGet$isCustomerChoice() {
        return isCustomerChoice;
    }

    @Override
    public void realmSet$isCustomerChoice(boolean isCustomerChoice) {
        this.isCustomerChoice = isCustomerChoice;
    }

    @Override
    public boolean realmGet$floatingDiscount() {
        return floatingDiscount;
    }

    @Override
    public void realmSet$floatingDiscount(boolean floatingDiscount) {
        this.floatingDiscount = floatingDiscount;
    }

    @Override
    public RealmList<ProductSaleDB> realmGet$sales() {
        return sales;
    }

    /**
     * Replaces the whole list reference. On this plain class the argument becomes the field
     * itself, so later changes made through that list show up here.
     */
    @Override
    public void realmSet$sales(final RealmList<ProductSaleDB> salesDB) {
        this.sales = salesDB;
    }

    @Override
    public boolean realmGet$isAvailable() {
        return isAvailable;
    }

    @Override
    public void realmSet$isAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    @Override
    public String realmGet$article() {
        return article;
    }

    @Override
    public void realmSet$article(String article) {
        this.article = article;
    }

    @Override
    public Boolean realmGet$canReserved() {
        return canReserved;
    }

    @Override
    public void realmSet$canReserved(Boolean canReserved) {
        this.canReserved = canReserved;
    }

    @Override
    public String realmGet$buttonBuyText() {
        return buttonBuyText;
    }

    @Override
    public void realmSet$buttonBuyText(String buttonBuyText) {
        this.buttonBuyText = buttonBuyText;
    }

    @Override
    public RealmList<ProductRatingDB> realmGet$ratings() {
        return ratings;
    }

    @Override
    public void realmSet$ratings(final RealmList<ProductRatingDB> ratingsDB) {
        this.ratings = ratingsDB;
    }

    @Override
    public String realmGet$countryName() {
        return countryName;
    }

    @Override
    public void realmSet$countryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public Float realmGet$volume() {
        return volume;
    }

    @Override
    public void realmSet$volume(Float volume) {
        this.volume = volume;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
