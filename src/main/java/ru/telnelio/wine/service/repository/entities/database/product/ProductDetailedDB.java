/*
 * Stores a detailed product as a Realm object and converts it in both directions. The static
 * mapFromApi builds an unmanaged instance from a ProductSeriesPreview, and mapToEntity turns the
 * stored values into a ProductDetailedEntity. Scalar values are copied one to one, except strength
 * and serving temperature, which drop "0" values on the way in. Nested objects and list elements
 * are handed to each element type's own DB class, through its mapFromApi going in and its
 * mapToEntity coming out. Both mappers read and write through the overridden realmGet$ and
 * realmSet$ accessors rather than touching the public fields directly.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.x2_2;

import java.util.ArrayList;
import java.util.Collections;

import domain.ProductDetailedEntity;

import ru.telnelio.wine.service.repository.entities.database.shared.LinksDB;
import ru.telnelio.wine.service.repository.entities.database.store.StoreProductDB;

import productapi.GrapeEntry;
import productapi.ProductDeliveryBlockItem;
import productapi.ProductFood;
import productapi.ProductPreview;
import productapi.ProductRating;
import productapi.ProductSeriesPreview;
import productapi.SpecialCharacteristic;
import productapi.TasteCharacteristics;
import productapi.Vintage;

import storeapi.StoreProduct;

public class ProductDetailedDB extends RealmObject implements x2_2 {

    public String article;

    /**
     * Filled from the API's appellation field and returned as the entity's appellation, so a
     * change to this field has to be made in both mappers and in its accessor pair.
     */
    public String appellason;

    public String drinkType;

    public String color;

    public String countryName;

    public String countryFlag;

    /**
     * Receives the API's id in mapFromApi and is published as the entity's id in mapToEntity.
     */
    public long bitrixId;

    public String manufacturer;

    public String name;

    public String russianName;

    public String region;

    public String section;

    public String sectionRoot;

    public long sectionId;

    public LinksDB links;

    public String style;

    public String brandDescription;

    public String tasteCharacteristicsDescription;

    /**
     * Unlike the nine lists mapFromApi always creates, this one stays null when the API sent no
     * special characteristics, and mapToEntity then leaves the entity's list unassigned.
     */
    public RealmList<SpecialCharacteristicDB> specialCharacteristics;

    public String sugarType;

    public String type;

    public float volume;

    public int year;

    public int pack;

    /**
     * Boxed together with voteCount, so a missing API value stays null here instead of becoming 0,
     * and that same value is assigned to the entity.
     */
    public Float rating;

    public Integer voteCount;

    public String url;

    public String deeplink;

    public String description;

    public String detailText;

    /**
     * After mapFromApi this holds either null or a string other than "0", and mapToEntity copies
     * it unchanged into the entity's strength.
     */
    public String strenght;

    public String gastronomy;

    /**
     * Whole-number prices are copied unchanged in both directions; diff is taken from the API as
     * well and is never computed here from price and oldPrice.
     */
    public int price;

    public int oldPrice;

    public int diff;

    /**
     * Stays null together with temperatureEnd when the API sent "0" for both. Every other
     * combination, including one side being "0", is stored exactly as received.
     */
    public String temperatureBegin;

    public String temperatureEnd;

    public String storagePotential;

    public String decantation;

    public String vineyard;

    public String methodProduction;

    public String mineralization;

    public String category;

    public String suitable;

    public String barrell;

    public String agingTank;

    public String productType;

    public String stats;

    public String excerpts;

    public String production;

    public ProductSaleDB sale;

    /**
     * Each element is a ProductDB converted from one ProductPreview, kept in the order the API
     * listed them.
     */
    public RealmList<ProductDB> composition;

    /**
     * Plain strings copied without conversion; an image list missing from the API becomes an empty
     * list here, never null.
     */
    public RealmList<String> image;

    public RealmList<GrapeEntryDB> grape;

    public RealmList<ProductRatingDB> ratings;

    public RealmList<TasteCharacteristicsDB> tasteCharacteristics;

    public RealmList<VintageDB> analog;

    public RealmList<ProductFoodDB> food;

    /**
     * Filled element by element through StoreProductDB.mapFromApi, and returned through each
     * element's mapToEntity.
     */
    public RealmList<StoreProductDB> store;

    public GalvaVelDB galvaVel;

    public boolean available;

    public boolean canReserved;

    public boolean isGiftForPromo;

    public boolean isSet;

    public String setDescription;

    public int basketQuantity;

    public int availableQuantity;

    public String notAvailableExpressBooking;

    public int itemAddPoints;

    public boolean showStatusDiscount;

    public boolean volumeOutsize;

    public boolean favorite;

    public boolean fineRare;

    public String giftPageText;

    public String giftBgImg;

    public String giftDeeplinkPromo;

    public RealmList<ProductDeliveryBlockItemDB> deliveryBlock;

    public String premiumPack;

    public String glassHeight;

    public String glassDiameter;

    public String sakeRaw;

    public String sakeClass;

    public String riceAfterPolishing;

    public String buttonBuyText;

    public String staticUnificator;

    public String unificator;

    /**
     * Boxed per-unit prices, so an absent value stays null through both mappers instead of turning
     * into 0.0.
     */
    public Double oldPricePerUnit;

    public Double discountPricePerUnit;

    /**
     * Set to false by the constructor, then overwritten by mapFromApi with the API's value.
     */
    public boolean isNonAlcoholic;

    public String redirectLink;

    public ProductListNewMessagesDB newMessages;

    public ProductReviewDB review;

    public String title;

    public String subtitle;

    /**
     * Null when the API sent no shields. mapToEntity turns that null into an immutable empty list,
     * while a stored list becomes a mutable ArrayList copy.
     */
    public RealmList<String> shields;

    public String historyLabels;

    /**
     * Realm requires a public no-argument constructor. This one sets only isNonAlcoholic and
     * leaves every list null until mapFromApi or another caller assigns one.
     */
    public ProductDetailedDB() {
        realmSet$isNonAlcoholic(false);
    }

    /**
     * Builds a new unmanaged object from the API model: scalars are copied, strength and
     * temperatures are filtered, and lists are filled by mapping each element. After this call the
     * nine lists created below are never null, even when the API omitted them.
     * specialCharacteristics and shields stay null when absent. Nothing is written to a Realm
     * here.
     */
    public static ProductDetailedDB mapFromApi(ProductSeriesPreview productDetailed) {
        if (productDetailed == null) {
            // Null input yields null rather than an empty product, so callers have to handle a
            // null result.
            return null;
        }

        ProductDetailedDB productDetailedDB = new ProductDetailedDB();
        productDetailedDB.realmSet$article(productDetailed.article);
        productDetailedDB.realmSet$appellason(productDetailed.appellation);
        productDetailedDB.realmSet$drinkType(productDetailed.drinkType);
        productDetailedDB.realmSet$bitrixId(productDetailed.id);
        productDetailedDB.realmSet$color(productDetailed.color);
        productDetailedDB.realmSet$countryName(productDetailed.countryName);
        productDetailedDB.realmSet$countryFlag(productDetailed.countryFlag);
        // newMessages and review are passed to their mappers even when they are null, so what is
        // stored for an absent value is whatever those mappers return for null; mapToEntity checks
        // both for null before converting.
        productDetailedDB.realmSet$newMessages(ProductListNewMessagesDB.mapFromApi(productDetailed.newMessages));
        productDetailedDB.realmSet$review(ProductReviewDB.mapFromApi(productDetailed.review));
        productDetailedDB.realmSet$manufacturer(productDetailed.manufacturer);
        productDetailedDB.realmSet$name(productDetailed.name);
        productDetailedDB.realmSet$region(productDetailed.region);
        productDetailedDB.realmSet$section(productDetailed.section);
        productDetailedDB.realmSet$sectionId(productDetailed.sectionId);

        // Only mapped when present. Absent links leave the field null, and mapToEntity then leaves
        // the entity's links unassigned.
        if (productDetailed.links != null) {
            productDetailedDB.realmSet$links(LinksDB.mapFromApi(productDetailed.links));
        }
        productDetailedDB.realmSet$style(productDetailed.style);
        productDetailedDB.realmSet$sugarType(productDetailed.sugarType);
        productDetailedDB.realmSet$type(productDetailed.type);
        productDetailedDB.realmSet$volume(productDetailed.volume);
        productDetailedDB.realmSet$year(productDetailed.year);
        productDetailedDB.realmSet$pack(productDetailed.pack);
        productDetailedDB.realmSet$rating(productDetailed.rating);
        productDetailedDB.realmSet$voteCount(productDetailed.voteCount);
        productDetailedDB.realmSet$url(productDetailed.url);
        productDetailedDB.realmSet$deeplink(productDetailed.deeplink);
        productDetailedDB.realmSet$description(productDetailed.description);
        productDetailedDB.realmSet$detailText(productDetailed.detailText);
        // a strength of "0" is stored as missing
        String strength = productDetailed.strength;
        // For example "13.5" is stored as is, while "0" and null both end up stored as null.
        if (strength != null && !strength.equals("0")) {
            productDetailedDB.realmSet$strenght(productDetailed.strength);
        } else {
            productDetailedDB.realmSet$strenght(null);
        }
        productDetailedDB.realmSet$gastronomy(productDetailed.gastronomy);
        productDetailedDB.realmSet$price(productDetailed.price);
        productDetailedDB.realmSet$oldPrice(productDetailed.oldPrice);
        productDetailedDB.realmSet$diff(productDetailed.diff);
        productDetailedDB.realmSet$russianName(productDetailed.russianName);
        productDetailedDB.realmSet$available(productDetailed.available);
        productDetailedDB.realmSet$canReserved(productDetailed.canReserved);
        productDetailedDB.realmSet$isSet(productDetailed.isSet);
        productDetailedDB.realmSet$basketQuantity(productDetailed.basketQuantity);
        productDetailedDB.realmSet$availableQuantity(productDetailed.availableQuantity);
        productDetailedDB.realmSet$sectionRoot(productDetailed.sectionRoot);
        productDetailedDB.realmSet$notAvailableExpressBooking(productDetailed.notAvailableExpressBooking);
        productDetailedDB.realmSet$itemAddPoints(productDetailed.itemAddPoints);
        productDetailedDB.realmSet$setDescription(productDetailed.setDescription);
        productDetailedDB.realmSet$fineRare(productDetailed.fineRare);

        // temperatures are skipped only when both are "0"
        String beginT = productDetailed.temperatureBegin;
        String endT = productDetailed.temperatureEnd;
        // Example: begin "0" and end "0" set neither field, so both stay null. Begin "0" and end
        // "8" store both, including the "0". A null begin with any end also stores both values.
        if (beginT == null || endT == null || !beginT.equals("0") || !endT.equals("0")) {
            productDetailedDB.realmSet$temperatureBegin(productDetailed.temperatureBegin);
            productDetailedDB.realmSet$temperatureEnd(productDetailed.temperatureEnd);
        }
        productDetailedDB.realmSet$storagePotential(productDetailed.storagePotential);
        productDetailedDB.realmSet$decantation(productDetailed.decantation);
        productDetailedDB.realmSet$mineralization(productDetailed.mineralization);
        productDetailedDB.realmSet$suitable(productDetailed.suitable);
        productDetailedDB.realmSet$barrell(productDetailed.barrell);
        productDetailedDB.realmSet$agingTank(productDetailed.agingTank);
        productDetailedDB.realmSet$productType(productDetailed.productType);
        productDetailedDB.realmSet$stats(productDetailed.stats);
        productDetailedDB.realmSet$excerpts(productDetailed.excerpts);
        productDetailedDB.realmSet$production(productDetailed.production);
        productDetailedDB.realmSet$oldPricePerUnit(productDetailed.oldPricePerUnit);
        productDetailedDB.realmSet$discountPricePerUnit(productDetailed.discountPricePerUnit);
        productDetailedDB.realmSet$isNonAlcoholic(productDetailed.isNonAlcoholic);
        productDetailedDB.realmSet$buttonBuyText(productDetailed.buttonBuyText);
        productDetailedDB.realmSet$showStatusDiscount(productDetailed.showStatusDiscount);
        productDetailedDB.realmSet$volumeOutsize(productDetailed.volumeOutsize);
        productDetailedDB.realmSet$giftPageText(productDetailed.giftPageText);
        productDetailedDB.realmSet$isGiftForPromo(productDetailed.isGiftForPromo);
        productDetailedDB.realmSet$staticUnificator(productDetailed.staticUnificator);
        productDetailedDB.realmSet$unificator(productDetailed.unificator);
        productDetailedDB.realmSet$redirectLink(productDetailed.redirectLink);
        productDetailedDB.realmSet$giftBgImg(productDetailed.giftBgImg);
        productDetailedDB.realmSet$giftDeeplinkPromo(productDetailed.giftDeeplinkPromo);

        // The lists are created before the loops below because each loop adds through
        // realmGet$...(). Without them the first add would throw a NullPointerException. With
        // them, an absent API list simply leaves its list empty.
        productDetailedDB.realmSet$grape(new RealmList<>());
        productDetailedDB.realmSet$image(new RealmList<>());
        productDetailedDB.realmSet$ratings(new RealmList<>());
        productDetailedDB.realmSet$analog(new RealmList<>());
        productDetailedDB.realmSet$food(new RealmList<>());
        productDetailedDB.realmSet$store(new RealmList<>());
        productDetailedDB.realmSet$tasteCharacteristics(new RealmList<>());

        productDetailedDB.realmSet$composition(new RealmList<>());
        productDetailedDB.realmSet$deliveryBlock(new RealmList<>());

        // Elements are converted one at a time in API order; an empty API list adds nothing.
        if (productDetailed.composition != null) {
            for (ProductPreview content : productDetailed.composition) {
                productDetailedDB.realmGet$composition().add(ProductDB.mapFromApi(content));
            }
        }

        // sale is passed on without a null check, so an absent sale stores whatever
        // ProductSaleDB.mapFromApi returns for null; mapToEntity guards the stored value with a
        // null check.
        productDetailedDB.realmSet$sale(ProductSaleDB.mapFromApi(productDetailed.sale));


        if (productDetailed.grape != null) {
            for (GrapeEntry content : productDetailed.grape) {
                productDetailedDB.realmGet$grape().add(GrapeEntryDB.mapFromApi(content));
            }
        }

        if (productDetailed.image != null) {
            // Image strings need no conversion, so they are appended directly in API order.
            productDetailedDB.realmGet$image().addAll(productDetailed.image);
        }

        if (productDetailed.ratings != null) {
            for (ProductRating content : productDetailed.ratings) {
                productDetailedDB.realmGet$ratings().add(ProductRatingDB.mapFromApi(content));
            }
        }

        if (productDetailed.tasteCharacteristics != null) {
            for (TasteCharacteristics content : productDetailed.tasteCharacteristics) {
                productDetailedDB.realmGet$tasteCharacteristics().add(TasteCharacteristicsDB.mapFromApi(content));
            }
        }

        if (productDetailed.analog != null) {
            for (Vintage content : productDetailed.analog) {
                productDetailedDB.realmGet$analog().add(VintageDB.mapFromApi(content));
            }
        }

        if (productDetailed.food != null) {
            for (ProductFood content : productDetailed.food) {
                productDetailedDB.realmGet$food().add(ProductFoodDB.mapFromApi(content));
            }
        }

        if (productDetailed.store != null) {
            for (StoreProduct content : productDetailed.store) {
                productDetailedDB.realmGet$store().add(StoreProductDB.mapFromApi(content));
            }
        }

        if (productDetailed.deliveryBlock != null) {
            for (ProductDeliveryBlockItem item : productDetailed.deliveryBlock) {
                productDetailedDB.realmGet$deliveryBlock().add(ProductDeliveryBlockItemDB.mapFromApi(item));
            }
        }

        // galvaVel is passed to its mapper without a null check, and mapToEntity maps it back
        // only when something non-null was stored.
        productDetailedDB.realmSet$galvaVel((GalvaVelDB.mapFromApi(productDetailed.galvaVel)));
        productDetailedDB.realmSet$premiumPack(productDetailed.premiumPack);
        productDetailedDB.realmSet$glassHeight(productDetailed.glassHeight);
        productDetailedDB.realmSet$glassDiameter(productDetailed.glassDiameter);
        productDetailedDB.realmSet$sakeRaw(productDetailed.sakeRaw);
        productDetailedDB.realmSet$sakeClass(productDetailed.sakeClass);
        productDetailedDB.realmSet$category(productDetailed.category);
        productDetailedDB.realmSet$riceAfterPolishing(productDetailed.riceAfterPolishing);
        productDetailedDB.realmSet$vineyard(productDetailed.vineyard);
        productDetailedDB.realmSet$methodProduction(productDetailed.methodProduction);
        productDetailedDB.realmSet$historyLabels(productDetailed.historyLabels);
        productDetailedDB.realmSet$brandDescription(productDetailed.brandDescription);
        productDetailedDB.realmSet$tasteCharacteristicsDescription(productDetailed.tasteCharacteristicsDescription);

        // This list is created only inside the null check. An absent API list therefore stays null
        // here, instead of becoming empty as the lists created above do.
        if (productDetailed.specialCharacteristics != null) {
            productDetailedDB.realmSet$specialCharacteristics(new RealmList<>());
            for (SpecialCharacteristic item :
                    productDetailed.specialCharacteristics) {
                productDetailedDB.realmGet$specialCharacteristics().add(SpecialCharacteristicDB.mapFromApi(item));
            }
        }

        productDetailedDB.realmSet$title(productDetailed.title);
        productDetailedDB.realmSet$subtitle(productDetailed.subtitle);
        // Copies the shields through an array into a new RealmList: ["a", "b"] becomes a
        // two-element list, and an empty API list becomes an empty RealmList. Only a null API list
        // stores null.
        productDetailedDB.realmSet$shields(productDetailed.shields != null ? new RealmList<>(productDetailed.shields.toArray(new String[0])) : null);
        return productDetailedDB;
    }

    /**
     * Builds a new ProductDetailedEntity from the current values, reading each through its
     * realmGet$ accessor. Realm's managed objects are proxy subclasses that override these
     * accessors, so going through them rather than the fields is what returns the stored data.
     * Nested objects are converted only when non-null, and lists are copied into fresh ArrayLists.
     */
    public ProductDetailedEntity mapToEntity() {
        ProductDetailedEntity productDetailedEntity = new ProductDetailedEntity();
        productDetailedEntity.article = realmGet$article();
        productDetailedEntity.appellation = realmGet$appellason();
        productDetailedEntity.drinkType = realmGet$drinkType();
        // The entity's id is the stored bitrixId.
        productDetailedEntity.id = realmGet$bitrixId();
        productDetailedEntity.color = realmGet$color();
        productDetailedEntity.countryName = realmGet$countryName();
        productDetailedEntity.countryFlag = realmGet$countryFlag();
        // Nested objects are mapped only when present; otherwise the entity field keeps whatever
        // value the entity itself starts with.
        if (realmGet$newMessages() != null) {
            productDetailedEntity.newMessages = realmGet$newMessages().mapToEntity();
        }
        if (realmGet$review() != null) {
            productDetailedEntity.review = realmGet$review().mapToEntity();
        }
        productDetailedEntity.buttonBuyText = realmGet$buttonBuyText();
        productDetailedEntity.manufacturer = realmGet$manufacturer();
        productDetailedEntity.name = realmGet$name();
        productDetailedEntity.region = realmGet$region();
        productDetailedEntity.section = realmGet$section();
        productDetailedEntity.sectionId = realmGet$sectionId();

        if (realmGet$links() != null) {
            productDetailedEntity.links = realmGet$links().mapToEntity();
        }

        productDetailedEntity.style = realmGet$style();
        productDetailedEntity.sugarType = realmGet$sugarType();
        productDetailedEntity.type = realmGet$type();
        productDetailedEntity.volume = realmGet$volume();
        productDetailedEntity.year = realmGet$year();
        productDetailedEntity.pack = realmGet$pack();
        productDetailedEntity.rating = realmGet$rating();
        productDetailedEntity.voteCount = realmGet$voteCount();
        productDetailedEntity.url = realmGet$url();
        productDetailedEntity.deeplink = realmGet$deeplink();
        productDetailedEntity.description = realmGet$description();
        productDetailedEntity.detailText = realmGet$detailText();
        // Because mapFromApi filtered the value, the entity receives null here rather than "0" for
        // a product whose API strength was "0".
        productDetailedEntity.strength = realmGet$strenght();
        productDetailedEntity.gastronomy = realmGet$gastronomy();
        productDetailedEntity.price = realmGet$price();
        productDetailedEntity.oldPrice = realmGet$oldPrice();
        productDetailedEntity.diff = realmGet$diff();

        productDetailedEntity.russianName = realmGet$russianName();
        productDetailedEntity.temperatureBegin = realmGet$temperatureBegin();
        productDetailedEntity.temperatureEnd = realmGet$temperatureEnd();
        productDetailedEntity.storagePotential = realmGet$storagePotential();
        productDetailedEntity.decantation = realmGet$decantation();
        productDetailedEntity.mineralization = realmGet$mineralization();
        productDetailedEntity.productType = realmGet$productType();
        productDetailedEntity.suitable = realmGet$suitable();
        productDetailedEntity.barrell = realmGet$barrell();
        productDetailedEntity.agingTank = realmGet$agingTank();
        productDetailedEntity.stats = realmGet$stats();
        productDetailedEntity.excerpts = realmGet$excerpts();
        productDetailedEntity.production = realmGet$production();

        productDetailedEntity.available = realmGet$available();
        productDetailedEntity.canReserved = realmGet$canReserved();
        productDetailedEntity.isSet = realmGet$isSet();
        productDetailedEntity.basketQuantity = realmGet$basketQuantity();
        productDetailedEntity.availableQuantity = realmGet$availableQuantity();
        productDetailedEntity.oldPricePerUnit = realmGet$oldPricePerUnit();
        productDetailedEntity.discountPricePerUnit = realmGet$discountPricePerUnit();
        productDetailedEntity.isNonAlcoholic = realmGet$isNonAlcoholic();
        productDetailedEntity.sectionRoot = realmGet$sectionRoot();
        productDetailedEntity.notAvailableExpressBooking = realmGet$notAvailableExpressBooking();
        productDetailedEntity.showStatusDiscount = realmGet$showStatusDiscount();
        productDetailedEntity.volumeOutsize = realmGet$volumeOutsize();
        productDetailedEntity.itemAddPoints = realmGet$itemAddPoints();
        productDetailedEntity.giftPageText = realmGet$giftPageText();
        productDetailedEntity.isGiftForPromo = realmGet$isGiftForPromo();
        productDetailedEntity.staticUnificator = realmGet$staticUnificator();
        productDetailedEntity.unificator = realmGet$unificator();
        productDetailedEntity.fineRare = realmGet$fineRare();

        productDetailedEntity.redirectLink = realmGet$redirectLink();
        productDetailedEntity.giftBgImg = realmGet$giftBgImg();
        productDetailedEntity.giftDeeplinkPromo = realmGet$giftDeeplinkPromo();
        productDetailedEntity.setDescription = realmGet$setDescription();

        // The nine entity lists are always new ArrayLists. The entity never shares a list with
        // this object, and each list is empty when the stored list is null.
        productDetailedEntity.grape = new ArrayList<>();
        productDetailedEntity.image = new ArrayList<>();
        productDetailedEntity.ratings = new ArrayList<>();
        productDetailedEntity.analog = new ArrayList<>();
        productDetailedEntity.food = new ArrayList<>();
        productDetailedEntity.store = new ArrayList<>();
        productDetailedEntity.tasteCharacteristics = new ArrayList<>();

        productDetailedEntity.composition = new ArrayList<>();
        productDetailedEntity.deliveryBlock = new ArrayList<>();

        // The null checks matter for objects not built by mapFromApi, such as one created by the
        // bare constructor, whose lists are null.
        if (realmGet$composition() != null) {
            // The accessors return a raw RealmList, so each loop casts to the element type before
            // calling that element's mapToEntity.
            for (ProductDB item : (RealmList<ProductDB>) realmGet$composition()) {
                productDetailedEntity.composition.add(item.mapToEntity());
            }
        }

        if (realmGet$grape() != null) {
            for (GrapeEntryDB item : (RealmList<GrapeEntryDB>) realmGet$grape()) {
                productDetailedEntity.grape.add(item.mapToEntity());
            }
        }

        if (realmGet$image() != null) {
            // Strings are immutable, so adding them directly still gives the entity its own
            // independent list.
            productDetailedEntity.image.addAll(realmGet$image());
        }

        if (realmGet$ratings() != null) {
            for (ProductRatingDB item : (RealmList<ProductRatingDB>) realmGet$ratings()) {
                productDetailedEntity.ratings.add(item.mapToEntity());
            }
        }

        if (realmGet$analog() != null) {
            for (VintageDB vintageDB : (RealmList<VintageDB>) realmGet$analog()) {
                productDetailedEntity.analog.add(vintageDB.mapToEntity());
            }
        }

        if (realmGet$food() != null) {
            for (ProductFoodDB item : (RealmList<ProductFoodDB>) realmGet$food()) {
                productDetailedEntity.food.add(item.mapToEntity());
            }
        }

        if (realmGet$store() != null) {
            for (StoreProductDB item : (RealmList<StoreProductDB>) realmGet$store()) {
                productDetailedEntity.store.add(item.mapToEntity());
            }
        }
        if (realmGet$deliveryBlock() != null) {
            for (ProductDeliveryBlockItemDB item : (RealmList<ProductDeliveryBlockItemDB>) realmGet$deliveryBlock()) {
                productDetailedEntity.deliveryBlock.add(item.mapToEntity());
            }
        }

        // A stored null sale becomes a null entity sale, rather than being passed to a mapper.
        productDetailedEntity.sale = realmGet$sale() != null ? realmGet$sale().mapToEntity() : null;

        if (realmGet$tasteCharacteristics() != null) {
            for (TasteCharacteristicsDB item : (RealmList<TasteCharacteristicsDB>) realmGet$tasteCharacteristics()) {
                productDetailedEntity.tasteCharacteristics.add(item.mapToEntity());
            }
        }

        if (realmGet$galvaVel() != null) {
            productDetailedEntity.galvaVel = realmGet$galvaVel().mapToEntity();
        }

        productDetailedEntity.premiumPack = realmGet$premiumPack();
        productDetailedEntity.glassHeight = realmGet$glassHeight();
        productDetailedEntity.glassDiameter = realmGet$glassDiameter();
        productDetailedEntity.sakeRaw = realmGet$sakeRaw();
        productDetailedEntity.sakeClass = realmGet$sakeClass();
        productDetailedEntity.riceAfterPolishing = realmGet$riceAfterPolishing();
        productDetailedEntity.category = realmGet$category();
        productDetailedEntity.vineyard = realmGet$vineyard();
        productDetailedEntity.methodProduction = realmGet$methodProduction();
        productDetailedEntity.historyLabels = realmGet$historyLabels();
        productDetailedEntity.brandDescription = realmGet$brandDescription();
        productDetailedEntity.tasteCharacteristicsDescription = realmGet$tasteCharacteristicsDescription();
        // Only a stored list produces an entity list. Otherwise the entity's
        // specialCharacteristics is left untouched, unlike the nine lists above, which are always
        // assigned.
        if (realmGet$specialCharacteristics() != null) {
            productDetailedEntity.specialCharacteristics = new ArrayList<>();
            for (SpecialCharacteristicDB item : (RealmList<SpecialCharacteristicDB>) realmGet$specialCharacteristics()) {
                productDetailedEntity.specialCharacteristics.add(item.mapToEntity());
            }
        }
        productDetailedEntity.title = realmGet$title();
        productDetailedEntity.subtitle = realmGet$subtitle();
        // Collections.emptyList is immutable, so code that adds to the entity's shields works only
        // when a list was actually stored.
        productDetailedEntity.shields = realmGet$shields() != null ? new ArrayList<>(realmGet$shields()) : Collections.emptyList();

        return productDetailedEntity;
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
    public String realmGet$appellason() {
        return appellason;
    }

    @Override
    public void realmSet$appellason(String appellason) {
        this.appellason = appellason;
    }

    @Override
    public String realmGet$drinkType() {
        return drinkType;
    }

    @Override
    public void realmSet$drinkType(String drinkType) {
        this.drinkType = drinkType;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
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
    public String realmGet$countryFlag() {
        return countryFlag;
    }

    @Override
    public void realmSet$countryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    /**
     * mapToEntity publishes this value as the entity's id.
     */
    @Override
    public long realmGet$bitrixId() {
        return bitrixId;
    }

    @Override
    public void realmSet$bitrixId(long bitrixId) {
        this.bitrixId = bitrixId;
    }

    @Override
    public String realmGet$manufacturer() {
        return manufacturer;
    }

    @Override
    public void realmSet$manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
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
    public String realmGet$russianName() {
        return russianName;
    }

    @Override
    public void realmSet$russianName(String russianName) {
        this.russianName = russianName;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public String realmGet$section() {
        return section;
    }

    @Override
    public void realmSet$section(String section) {
        this.section = section;
    }

    @Override
    public long realmGet$sectionId() {
        return sectionId;
    }

    @Override
    public void realmSet$sectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Returns null when the API sent no links, since mapFromApi sets this field only when they are
     * present.
     */
    @Override
    public LinksDB realmGet$links() {
        return links;
    }

    @Override
    public void realmSet$links(LinksDB links) {
        this.links = links;
    }

    @Override
    public String realmGet$style() {
        return style;
    }

    @Override
    public void realmSet$style(String style) {
        this.style = style;
    }

    @Override
    public String realmGet$brandDescription() {
        return brandDescription;
    }

    @Override
    public void realmSet$brandDescription(String brandDescription) {
        this.brandDescription = brandDescription;
    }

    @Override
    public String realmGet$sugarType() {
        return sugarType;
    }

    @Override
    public void realmSet$sugarType(String sugarType) {
        this.sugarType = sugarType;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public float realmGet$volume() {
        return volume;
    }

    @Override
    public void realmSet$volume(float volume) {
        this.volume = volume;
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
    public int realmGet$pack() {
        return pack;
    }

    @Override
    public void realmSet$pack(int pack) {
        this.pack = pack;
    }

    /**
     * Can return null, because rating is boxed and copied from the API as received.
     */
    @Override
    public Float realmGet$rating() {
        return rating;
    }

    @Override
    public void realmSet$rating(Float rating) {
        this.rating = rating;
    }

    @Override
    public Integer realmGet$voteCount() {
        return voteCount;
    }

    @Override
    public void realmSet$voteCount(Integer voteCount) {
        this.voteCount = voteCount;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$deeplink() {
        return deeplink;
    }

    @Override
    public void realmSet$deeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$detailText() {
        return detailText;
    }

    @Override
    public void realmSet$detailText(String detailText) {
        this.detailText = detailText;
    }

    /**
     * Returns null for an API strength that was "0" or missing, whenever the object came from
     * mapFromApi.
     */
    @Override
    public String realmGet$strenght() {
        return strenght;
    }

    @Override
    public void realmSet$strenght(String strenght) {
        this.strenght = strenght;
    }

    @Override
    public String realmGet$gastronomy() {
        return gastronomy;
    }

    @Override
    public void realmSet$gastronomy(String gastronomy) {
        this.gastronomy = gastronomy;
    }

    @Override
    public int realmGet$price() {
        return price;
    }

    @Override
     public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public int realmGet$oldPrice() {
        return oldPrice;
    }

    @Override
    public void realmSet$oldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    @Override
    public int realmGet$diff() {
        return diff;
    }

    @Override
    public void realmSet$diff(int diff) {
        this.diff = diff;
    }

    /**
     * Returns null when both API temperatures were "0", because mapFromApi then skips both
     * setters.
     */
    @Override
    public String realmGet$temperatureBegin() {
        return temperatureBegin;
    }

    @Override
    public void realmSet$temperatureBegin(String temperatureBegin) {
        this.temperatureBegin = temperatureBegin;
    }

    @Override
    public String realmGet$temperatureEnd() {
        return temperatureEnd;
    }

    @Override
    public void realmSet$temperatureEnd(String temperatureEnd) {
        this.temperatureEnd = temperatureEnd;
    }

    @Override
    public String realmGet$storagePotential() {
        return storagePotential;
    }

    @Override
    public void realmSet$storagePotential(String storagePotential) {
        this.storagePotential = storagePotential;
    }

    @Override
    public String realmGet$decantation() {
        return decantation;
    }

    @Override
    public void realmSet$decantation(String decantation) {
        this.decantation = decantation;
    }

    @Override
    public String realmGet$mineralization() {
        return mineralization;
    }

    @Override
    public void realmSet$mineralization(String mineralization) {
        this.mineralization = mineralization;
    }

    @Override
    public String realmGet$suitable() {
        return suitable;
    }

    @Override
    public void realmSet$suitable(String suitable) {
        this.suitable = suitable;
    }

    @Override
    public String realmGet$barrell() {
        return barrell;
    }

    @Override
    public void realmSet$barrell(String barrell) {
        this.barrell = barrell;
    }

    @Override
    public String realmGet$agingTank() {
        return agingTank;
    }

    @Override
    public void realmSet$agingTank(String agingTank) {
        this.agingTank = agingTank;
    }

    @Override
    public String realmGet$productType() {
        return productType;
    }

    @Override
    public void realmSet$productType(String productType) {
        this.productType = productType;
    }

    @Override
    public String realmGet$stats() {
        return stats;
    }

    @Override
    public void realmSet$stats(String stats) {
        this.stats = stats;
    }

    @Override
    public String realmGet$excerpts() {
        return excerpts;
    }

    @Override
    public void realmSet$excerpts(String excerpts) {
        this.excerpts = excerpts;
    }

    @Override
    public String realmGet$production() {
        return production;
    }

    @Override
    public void realmSet$production(String production) {
        this.production = production;
    }

    /**
     * Returns the list as a raw type; mapToEntity casts it to RealmList<ProductDB> before
     * iterating.
     */
    @Override
    public RealmList realmGet$composition() {
        return composition;
    }

    /**
     * Stores the passed list object itself, so later changes made through the caller's reference
     * are visible through this field.
     */
    @Override
    public void realmSet$composition(RealmList composition) {
        this.composition = composition;
    }

    @Override
    public RealmList realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(RealmList image) {
        this.image = image;
    }

    @Override
    public RealmList realmGet$grape() {
        return grape;
    }

    @Override
    public void realmSet$grape(RealmList grape) {
        this.grape = grape;
    }

    @Override
    public RealmList realmGet$ratings() {
        return ratings;
    }

    @Override
    public void realmSet$ratings(RealmList ratings) {
        this.ratings = ratings;
    }

    /**
     * Can return whatever ProductSaleDB.mapFromApi produced, null included, since mapFromApi
     * stores that result unchecked.
     */
    @Override
    public ProductSaleDB realmGet$sale() {
        return sale;
    }

    @Override
    public void realmSet$sale(ProductSaleDB sale) {
        this.sale = sale;
    }

    @Override
    public RealmList realmGet$tasteCharacteristics() {
        return tasteCharacteristics;
    }

    @Override
    public void realmSet$tasteCharacteristics(RealmList tasteCharacteristics) {
        this.tasteCharacteristics = tasteCharacteristics;
    }

    @Override
    public RealmList realmGet$analog() {
        return analog;
    }

    @Override
    public void realmSet$analog(RealmList analog) {
        this.analog = analog;
    }

    @Override
    public RealmList realmGet$food() {
        return food;
    }

    @Override
    public void realmSet$food(RealmList food) {
        this.food = food;
    }

    @Override
    public RealmList realmGet$store() {
        return store;
    }

    @Override
    public void realmSet$store(RealmList store) {
        this.store = store;
    }

    @Override
    public boolean realmGet$available() {
        return available;
    }

    @Override
    public void realmSet$available(boolean available) {
        this.available = available;
    }

    @Override
    public boolean realmGet$canReserved() {
        return canReserved;
    }

    @Override
    public void realmSet$canReserved(boolean canReserved) {
        this.canReserved = canReserved;
    }

    @Override
    public boolean realmGet$isSet() {
        return isSet;
    }

    @Override
    public void realmSet$isSet(boolean set) {
        this.isSet = set;
    }

    @Override
    public int realmGet$basketQuantity() {
        return basketQuantity;
    }

    @Override
    public void realmSet$basketQuantity(int basketQuantity) {
        this.basketQuantity = basketQuantity;
    }

    @Override
    public int realmGet$availableQuantity() {
        return availableQuantity;
    }

    @Override
    public void realmSet$availableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    @Override
    public String realmGet$vineyard() {
        return vineyard;
    }

    @Override
    public void realmSet$vineyard(String vineyard) {
        this.vineyard = vineyard;
    }

    @Override
    public String realmGet$methodProduction() {
        return methodProduction;
    }

    @Override
    public void realmSet$methodProduction(String methodProduction) {
        this.methodProduction = methodProduction;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    /**
     * False for a newly constructed object until mapFromApi or a caller sets it.
     */
    @Override
    public boolean realmGet$isNonAlcoholic() {
        return isNonAlcoholic;
    }

    @Override
    public void realmSet$isNonAlcoholic(boolean isNonAlcoholic) {
        this.isNonAlcoholic = isNonAlcoholic;
    }

    @Override
    public String realmGet$sectionRoot() {
        return sectionRoot;
    }

    @Override
    public void realmSet$sectionRoot(String sectionRoot) {
        this.sectionRoot = sectionRoot;
    }

    @Override
    public String realmGet$notAvailableExpressBooking() {
        return notAvailableExpressBooking;
    }

    @Override
    public void realmSet$notAvailableExpressBooking(String notAvailableExpressBooking) {
        this.notAvailableExpressBooking = notAvailableExpressBooking;
    }

    @Override
    public boolean realmGet$showStatusDiscount() {
        return showStatusDiscount;
    }

    @Override
    public void realmSet$showStatusDiscount(boolean showStatusDiscount) {
        this.showStatusDiscount = showStatusDiscount;
    }

    @Override
    public boolean realmGet$volumeOutsize() {
        return volumeOutsize;
    }

    @Override
    public void realmSet$volumeOutsize(boolean volumeOutsize) {
        this.volumeOutsize = volumeOutsize;
    }

    @Override
    public int realmGet$itemAddPoints() {
        return itemAddPoints;
    }

    @Override
    public void realmSet$itemAddPoints(int itemAddPoints) {
        this.itemAddPoints = itemAddPoints;
    }

    @Override
    public String realmGet$giftPageText() {
        return giftPageText;
    }

    @Override
    public void realmSet$giftPageText(String giftPageText) {
        this.giftPageText = giftPageText;
    }

    @Override
    public boolean realmGet$isGiftForPromo() {
        return isGiftForPromo;
    }

    @Override
    public void realmSet$isGiftForPromo(boolean giftForPromo) {
        this.isGiftForPromo = giftForPromo;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean realmGet$fineRare() {
        return fineRare;
    }

    @Override
    public void realmSet$fineRare(boolean fineRare) {
        this.fineRare = fineRare;
    }

    @Override
    public String realmGet$giftBgImg() {
        return giftBgImg;
    }

    @Override
    public void realmSet$giftBgImg(String giftBgImg) {
        this.giftBgImg = giftBgImg;
    }

    @Override
    public String realmGet$giftDeeplinkPromo() {
        return giftDeeplinkPromo;
    }

    @Override
    public void realmSet$giftDeeplinkPromo(String giftDeeplinkPromo) {
        this.giftDeeplinkPromo = giftDeeplinkPromo;
    }

    @Override
    public String realmGet$setDescription() {
        return setDescription;
    }

    @Override
    public void realmSet$setDescription(String setDescription) {
        this.setDescription = setDescription;
    }

    @Override
    public RealmList realmGet$deliveryBlock() {
        return deliveryBlock;
    }

    @Override
    public void realmSet$deliveryBlock(RealmList deliveryBlock) {
        this.deliveryBlock = deliveryBlock;
    }

    /**
     * Accepts null; mapToEntity then leaves the entity's galvaVel unassigned.
     */
    @Override
    public void realmSet$galvaVel(GalvaVelDB galvaVelDB) {
        this.galvaVel = galvaVelDB;
    }

    @Override
    public GalvaVelDB realmGet$galvaVel() {
        return galvaVel;
    }

    @Override
    public String realmGet$premiumPack() {
        return premiumPack;
    }

    @Override
    public void realmSet$premiumPack(String premiumPack) {
        this.premiumPack = premiumPack;
    }

    @Override
    public String realmGet$glassHeight() {
        return glassHeight;
    }

    @Override
    public void realmSet$glassHeight(String glassHeight) {
        this.glassHeight = glassHeight;
    }

    @Override
    public String realmGet$glassDiameter() {
        return glassDiameter;
    }

    @Override
    public void realmSet$glassDiameter(String glassDiameter) {
        this.glassDiameter = glassDiameter;
    }

    @Override
    public String realmGet$sakeRaw() {
        return sakeRaw;
    }

    @Override
    public void realmSet$sakeRaw(String sakeRaw) {
        this.sakeRaw = sakeRaw;
    }

    @Override
    public String realmGet$sakeClass() {
        return sakeClass;
    }

    @Override
    public void realmSet$sakeClass(String sakeClass) {
        this.sakeClass = sakeClass;
    }

    @Override
    public String realmGet$riceAfterPolishing() {
        return riceAfterPolishing;
    }

    @Override
    public void realmSet$riceAfterPolishing(String riceAfterPolishing) {
        this.riceAfterPolishing = riceAfterPolishing;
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
    public String realmGet$staticUnificator() {
        return staticUnificator;
    }

    @Override
    public void realmSet$staticUnificator(String staticUnificator) {
        this.staticUnificator = staticUnificator;
    }

    @Override
    public String realmGet$unificator() {
        return unificator;
    }

    @Override
    public void realmSet$unificator(String unificator) {
        this.unificator = unificator;
    }

    /**
     * Boxed, so this returns null when the API sent no old per-unit price.
     */
    @Override
    public Double realmGet$oldPricePerUnit() {
        return oldPricePerUnit;
    }

    @Override
    public void realmSet$oldPricePerUnit(Double oldPricePerUnit) {
        this.oldPricePerUnit = oldPricePerUnit;
    }

    @Override
    public Double realmGet$discountPricePerUnit() {
        return discountPricePerUnit;
    }

    @Override
    public void realmSet$discountPricePerUnit(Double discountPricePerUnit) {
        this.discountPricePerUnit = discountPricePerUnit;
    }

    @Override
    public String realmGet$redirectLink() {
        return redirectLink;
    }

    @Override
    public void realmSet$redirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    @Override
    public ProductListNewMessagesDB realmGet$newMessages() {
        return newMessages;
    }

    @Override
    public void realmSet$newMessages(ProductListNewMessagesDB newMessages) {
        this.newMessages = newMessages;
    }

    @Override
    public ProductReviewDB realmGet$review() {
        return review;
    }

    @Override
    public void realmSet$review(ProductReviewDB review) {
        this.review = review;
    }

    /**
     * Null unless mapFromApi received a special characteristics list, or a caller assigned one.
     */
    @Override
    public RealmList realmGet$specialCharacteristics() {
        return specialCharacteristics;
    }

    @Override
    public void realmSet$specialCharacteristics(RealmList characteristics) {
        this.specialCharacteristics = characteristics;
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

    /**
     * Null when the API sent no shields; mapToEntity maps that case to an empty immutable list.
     */
    @Override
    public RealmList realmGet$shields() {
        return shields;
    }

    @Override
    public void realmSet$shields(RealmList shields) {
        this.shields = shields;
    }

    @Override
    public String realmGet$historyLabels() {
        return historyLabels;
    }

    @Override
    public void realmSet$historyLabels(String historyLabels) {
        this.historyLabels = historyLabels;
    }

    @Override
    public String realmGet$tasteCharacteristicsDescription() {
        return tasteCharacteristicsDescription;
    }

    @Override
    public void realmSet$tasteCharacteristicsDescription(String tasteCharacteristicsDescription) {
        this.tasteCharacteristicsDescription = tasteCharacteristicsDescription;
    }
}
