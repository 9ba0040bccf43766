/*
 * Holds one product's catalogue and basket data as a Realm object and converts it both ways:
 * mapFromApi builds a fresh instance from a b_2, and mapToEntity turns the stored state into an nl
 * e_2. Both mappers read and write only through the realmGet$ and realmSet$ accessors, never the
 * public fields directly. Nested sales and ratings are converted element by element by
 * ProductSaleDB and ProductRatingDB. The field letters differ between the two sides, so adding or
 * moving a field means editing each mapper separately.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.f1_2;
import io.realm.internal.p_2;
import io.realm.r2_2;
import io.realm.z0_2;

import java.util.ArrayList;
import java.util.List;

import nl.e_2;

import tk.b_2;
import tk.k_2;
import tk.m_2;

public class ProductDB extends f1_2 implements r2_2 {

    /**
     * Read from api.a but written to e_2.b. It is one of several fields whose letter differs
     * between input and output.
     */
    public long bitrixId;

    public String article;
    public String name;
    public String manufacturer;
    public String image;
    public int price;
    public int oldPrice;
    /**
     * The boxed types here and on rating and voteCount can hold null, and neither mapper
     * substitutes a default for them.
     */
    public Double oldPricePerUnit;
    public Double discountPricePerUnit;
    public int diff;
    public int pack;
    public Float rating;
    public Integer voteCount;
    public int year;
    public String volume;

    public String countryName;
    public String region;
    public String sugar;
    public String color;

    public String sugarType;
    public boolean sale;
    /**
     * Like ratings and morePhotos, this list is not initialised by the constructor. It stays null
     * until mapFromApi or a caller sets it, which is why mapToEntity checks each list before
     * reading.
     */
    public z0_2<ProductSaleDB> sales;
    public z0_2<ProductRatingDB> ratings;
    public boolean available;
    public boolean canReserved;
    public boolean isSet;

    public int basketQuantity;

    public int availableQuantity;
    /**
     * Neither mapper reads or writes favorite. It is false on every object mapFromApi builds and
     * is not carried into e_2, so it changes only through its setter or the public field.
     */
    public boolean favorite;

    /**
     * basketItemId is read from api.B but written to e_2.C, while availableQuantity goes from
     * api.A to e_2.D. The letters cross, so copying one line by pattern from the other mapper
     * would swap the two values.
     */
    public long basketItemId;

    public boolean dyProduct;

    public boolean isNonAlcoholic;

    public boolean showStatusDiscount;

    public boolean volumeOutsize;

    /**
     * Filled by addAll from api.C in mapFromApi and copied back out to e_2.E, so photos travel on
     * different letters in the two directions.
     */
    public z0_2<String> morePhotos;

    public String buttonBuyText;

    public int itemAddPoints;

    public String staticUnificator;
    public String unificator;

    public String text;

    public String deeplink;
    public String itemType;

    public boolean fineRare;

    public String title;
    public String subtitle;

    /**
     * First calls b() on itself when the object is also a p_2, then sets two defaults. Those
     * defaults only last for objects built outside mapFromApi, which overwrites both from api.w
     * and api.G.
     */
    public ProductDB() {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
        realmSet$available(true);
        realmSet$isNonAlcoholic(false);
    }
    
    /**
     * Returns null for null input. Otherwise it copies every scalar through the setters, then
     * installs three new empty z0_2 lists and fills them, so the result never has a null list even
     * when api.C, api.E or api.u is null.
     */
    public static ProductDB mapFromApi(b_2 api) {
        if(api == null) return null;

        ProductDB entity = new ProductDB();
        // The api letters do not follow field order: article is b, bitrixId is a, name is c and
        // manufacturer is d. Each setter is independent, so the order of these lines does not
        // matter.
        entity.realmSet$article(api.b);
        entity.realmSet$bitrixId(api.a);
        entity.realmSet$image(api.e);
        entity.realmSet$manufacturer(api.d);
        entity.realmSet$name(api.c);
        entity.realmSet$price(api.f);

        // oldPrice and the two per-unit prices map letter for letter (g, h, i) on both sides.
        // These are among the few fields that do.
        entity.realmSet$oldPrice(api.g);
        entity.realmSet$oldPricePerUnit(api.h);
        entity.realmSet$discountPricePerUnit(api.i);

        entity.realmSet$diff(api.j);
        entity.realmSet$pack(api.k);
        entity.realmSet$rating(api.l);
        entity.realmSet$voteCount(api.m);
        entity.realmSet$year(api.n);
        entity.realmSet$volume(api.o);
        entity.realmSet$countryName(api.p);
        entity.realmSet$region(api.q);
        entity.realmSet$sugar(api.r);
        entity.realmSet$color(api.t);
        entity.realmSet$sale(api.v);
        entity.realmSet$available(api.w);
        entity.realmSet$canReserved(api.x);
        entity.realmSet$isSet(api.y);
        entity.realmSet$basketQuantity(api.z);
        entity.realmSet$basketItemId(api.B);
        entity.realmSet$availableQuantity(api.A);
        entity.realmSet$dyProduct(api.D);
        // isNonAlcoholic comes from api.G and showStatusDiscount from api.F, which replaces the
        // constructor's false default with whatever the api holds.
        entity.realmSet$isNonAlcoholic(api.G);
        entity.realmSet$showStatusDiscount(api.F);
        entity.realmSet$volumeOutsize(api.H);
        entity.realmSet$buttonBuyText(api.I);
        entity.realmSet$itemAddPoints(api.J);
        // sugarType comes from api.s and is set here, out of field order. color, set earlier, came
        // from api.t.
        entity.realmSet$sugarType(api.s);
        entity.realmSet$staticUnificator(api.K);
        entity.realmSet$unificator(api.L);
        entity.realmSet$text(api.M);
        entity.realmSet$deeplink(api.N);

        entity.realmSet$itemType(api.O);
        entity.realmSet$fineRare(api.P);

        // The lists must be set before the fills below, because the constructor leaves them null.
        // Without these lines, realmGet$morePhotos().addAll would throw NullPointerException.
        entity.realmSet$morePhotos(new z0_2<>());
        entity.realmSet$sales(new z0_2<>());
        entity.realmSet$ratings(new z0_2<>());

        // A null photo list leaves morePhotos empty rather than null. Otherwise all entries are
        // appended as given.
        if(api.C != null) {
            entity.realmGet$morePhotos().addAll(api.C);
        }

        // Sales are read from api.E, and ratings further down from api.u.
        List<m_2> sales = api.E;
        if(sales != null) {
            for (m_2 category: sales) {
                // Each m_2 is converted by ProductSaleDB.mapFromApi and appended in the order the
                // list yields them, so two input sales give two ProductSaleDB entries in the same
                // order.
                entity.realmGet$sales().add(ProductSaleDB.mapFromApi(category));
            }
        }
        List<k_2> ratings = api.u;
        if(ratings != null) {
            for (k_2 rating: ratings) {
                // Same per-element conversion for ratings, through ProductRatingDB.mapFromApi.
                entity.realmGet$ratings().add(ProductRatingDB.mapFromApi(rating));
            }
        }

        // title and subtitle are set last, from api.Q and api.R. They leave as e_2.R and e_2.S,
        // one letter later.
        entity.realmSet$title(api.Q);
        entity.realmSet$subtitle(api.R);

        return entity;
    }

    /**
     * Builds a new e_2 from the current accessor values. The three list fields of the result are
     * always new ArrayLists, empty when the stored list is null, so consumers never see null
     * there.
     */
    public e_2 mapToEntity()  {
        e_2 entity = new e_2();

        // The letters are reversed from mapFromApi: article goes to e_2.a though it came from
        // api.b, and bitrixId goes to e_2.b though it came from api.a.
        entity.a = realmGet$article();
        entity.b = realmGet$bitrixId();
        entity.e = realmGet$image();
        entity.d = realmGet$manufacturer();
        entity.c = realmGet$name();
        entity.f = realmGet$price();
        entity.g = realmGet$oldPrice();

        entity.h = realmGet$oldPricePerUnit();
        entity.i = realmGet$discountPricePerUnit();

        entity.j = realmGet$diff();
        entity.k = realmGet$pack();
        entity.l = realmGet$rating();
        entity.m = realmGet$voteCount();
        entity.n = realmGet$year();
        entity.o = realmGet$volume();
        entity.p = realmGet$countryName();
        entity.q = realmGet$region();
        entity.r = realmGet$sugar();

        // sugarType and color land on s and t, matching the letters they were read from.
        entity.s = realmGet$sugarType();
        entity.t = realmGet$color();
        entity.v = realmGet$sale();

        // available goes to e_2.x, with canReserved, isSet and basketQuantity following on y, z
        // and A. This method assigns nothing to e_2.w.
        entity.x = realmGet$available();
        entity.y = realmGet$canReserved();
        entity.z = realmGet$isSet();
        entity.A = realmGet$basketQuantity();
        entity.D = realmGet$availableQuantity();
        entity.C = realmGet$basketItemId();
        entity.F = realmGet$dyProduct();
        // isNonAlcoholic goes to e_2.H, showStatusDiscount to e_2.I and volumeOutsize to e_2.B. On
        // the input side these were G, F and H.
        entity.H = realmGet$isNonAlcoholic();

        entity.I = realmGet$showStatusDiscount();

        entity.B = realmGet$volumeOutsize();
        entity.J = realmGet$buttonBuyText();

        entity.K = realmGet$itemAddPoints();

        // From here on the output letters run one ahead of the input ones: staticUnificator K
        // becomes L, unificator L becomes M, and so on through subtitle R becoming S.
        entity.L = realmGet$staticUnificator();
        entity.M = realmGet$unificator();
        entity.N = realmGet$text();
        entity.O = realmGet$deeplink();
        entity.P = realmGet$itemType();
        entity.Q = realmGet$fineRare();

        // The null check covers objects made with the no-arg constructor and never given a list.
        // For those, e_2.E is an empty list instead of null.
        entity.E = new ArrayList<>();
        if(realmGet$morePhotos() != null) {
            entity.E.addAll(realmGet$morePhotos());
        }

        entity.G = new ArrayList<>();
        if(realmGet$sales() != null) {
            // The cast restores the element type that the raw z0_2 accessor drops. Each sale is
            // converted by ProductSaleDB.mapToEntity in stored order.
            for (ProductSaleDB saleDB: (z0_2<ProductSaleDB>) realmGet$sales()) {
                entity.G.add(saleDB.mapToEntity());
            }
        }

        entity.u = new ArrayList<>();
        if(realmGet$ratings() != null) {
            // Ratings are converted the same way into e_2.u, the same letter they were read from
            // in mapFromApi.
            for (ProductRatingDB ratingDB: (z0_2<ProductRatingDB>) realmGet$ratings()) {
                entity.u.add(ratingDB.mapToEntity());
            }
        }

        entity.R = realmGet$title();
        entity.S = realmGet$subtitle();

        return entity;
    }

    @Override
    public String realmGet$article() {
        return this.article;
    }

    @Override
    public void realmSet$article(String article) {
        this.article = article;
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
    public String realmGet$manufacturer() {
        return this.manufacturer;
    }

    @Override
    public void realmSet$manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public int realmGet$price() {
        return this.price;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public int realmGet$oldPrice() {
        return this.oldPrice;
    }

    @Override
    public void realmSet$oldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    @Override
    public Double realmGet$oldPricePerUnit() {
        return this.oldPricePerUnit;
    }

    @Override
    public void realmSet$oldPricePerUnit(Double oldPricePerUnit) {
        this.oldPricePerUnit = oldPricePerUnit;
    }

    @Override
    public Double realmGet$discountPricePerUnit() {
        return this.discountPricePerUnit;
    }

    @Override
    public void realmSet$discountPricePerUnit(Double discountPricePerUnit) {
        this.discountPricePerUnit = discountPricePerUnit;
    }

    @Override
    public int realmGet$diff() {
        return this.diff;
    }

    @Override
    public void realmSet$diff(int diff) {
        this.diff = diff;
    }

    @Override
    public int realmGet$pack() {
        return this.pack;
    }

    @Override
    public void realmSet$pack(int pack) {
        this.pack = pack;
    }

    @Override
    public Float realmGet$rating() {
        return this.rating;
    }

    @Override
    public void realmSet$rating(Float rating) {
        this.rating = rating;
    }

    @Override
    public Integer realmGet$voteCount() {
        return this.voteCount;
    }

    @Override
    public void realmSet$voteCount(Integer voteCount) {
        this.voteCount = voteCount;
    }

    @Override
    public int realmGet$year() {
        return this.year;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    @Override
    public String realmGet$volume() {
        return this.volume;
    }

    @Override
    public void realmSet$volume(String volume) {
        this.volume = volume;
    }

    @Override
    public String realmGet$countryName() {
        return this.countryName;
    }

    @Override
    public void realmSet$countryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public String realmGet$region() {
        return this.region;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public String realmGet$sugar() {
        return this.sugar;
    }

    @Override
    public void realmSet$sugar(String sugar) {
        this.sugar = sugar;
    }

    @Override
    public String realmGet$color() {
        return this.color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public String realmGet$sugarType() {
        return this.sugarType;
    }

    @Override
    public void realmSet$sugarType(String sugarType) {
        this.sugarType = sugarType;
    }

    @Override
    public boolean realmGet$sale() {
        return this.sale;
    }

    @Override
    public void realmSet$sale(boolean sale) {
        this.sale = sale;
    }

    /**
     * The raw z0_2 in the signature means callers must cast back to z0_2<ProductSaleDB>, as
     * mapToEntity does. Passing a list of another element type here compiles but fails on that
     * cast when iterated.
     */
    @Override
    public z0_2 realmGet$sales() {
        return this.sales;
    }

    @Override
    public void realmSet$sales(z0_2 sales) {
        this.sales = sales;
    }

    /**
     * The ratings accessors are also raw, so mapToEntity casts to z0_2<ProductRatingDB> before
     * iterating.
     */
    @Override
    public z0_2 realmGet$ratings() {
        return this.ratings;
    }

    @Override
    public void realmSet$ratings(z0_2 ratings) {
        this.ratings = ratings;
    }

    @Override
    public boolean realmGet$available() {
        return this.available;
    }

    @Override
    public void realmSet$available(boolean available) {
        this.available = available;
    }

    @Override
    public boolean realmGet$canReserved() {
        return this.canReserved;
    }

    @Override
    public void realmSet$canReserved(boolean canReserved) {
        this.canReserved = canReserved;
    }

    @Override
    public int realmGet$basketQuantity() {
        return this.basketQuantity;
    }

    @Override
    public void realmSet$basketQuantity(int basketQuantity) {
        this.basketQuantity = basketQuantity;
    }

    @Override
    public int realmGet$availableQuantity() {
        return this.availableQuantity;
    }

    @Override
    public void realmSet$availableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    @Override
    public boolean realmGet$isSet() {
        return this.isSet;
    }

    @Override
    public void realmSet$isSet(boolean set) {
        this.isSet = set;
    }

    @Override
    public boolean realmGet$favorite() {
        return this.favorite;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public long realmGet$bitrixId() {
        return this.bitrixId;
    }

    @Override
    public void realmSet$bitrixId(long bitrixId) {
        this.bitrixId = bitrixId;
    }

    @Override
    public long realmGet$basketItemId() {
        return this.basketItemId;
    }

    @Override
    public void realmSet$basketItemId(long basketItemId) {
        this.basketItemId = basketItemId;
    }

    @Override
    public boolean realmGet$dyProduct() {
        return this.dyProduct;
    }

    @Override
    public void realmSet$dyProduct(boolean dyProduct) {
        this.dyProduct = dyProduct;
    }

    @Override
    public boolean realmGet$isNonAlcoholic() {
        return this.isNonAlcoholic;
    }

    @Override
    public void realmSet$isNonAlcoholic(boolean isNonAlcoholic) {
        this.isNonAlcoholic = isNonAlcoholic;
    }

    @Override
    public boolean realmGet$showStatusDiscount() {
        return this.showStatusDiscount;
    }

    @Override
    public void realmSet$showStatusDiscount(boolean showStatusDiscount) {
        this.showStatusDiscount = showStatusDiscount;
    }

    @Override
    public boolean realmGet$volumeOutsize() {
        return this.volumeOutsize;
    }

    @Override
    public void realmSet$volumeOutsize(boolean volumeOutsize) {
        this.volumeOutsize = volumeOutsize;
    }

    @Override
    public z0_2 realmGet$morePhotos() {
        return this.morePhotos;
    }

    /**
     * mapFromApi replaces this list with a new one before filling it, so any list set earlier
     * through this setter is dropped.
     */
    @Override
    public void realmSet$morePhotos(z0_2 photos) {
        this.morePhotos = photos;
    }

    @Override
    public String realmGet$buttonBuyText() {
        return this.buttonBuyText;
    }

    @Override
    public void realmSet$buttonBuyText(String buttonBuyText) {
        this.buttonBuyText = buttonBuyText;
    }

    @Override
    public int realmGet$itemAddPoints() {
        return this.itemAddPoints;
    }

    @Override
    public void realmSet$itemAddPoints(int itemAddPoints) {
        this.itemAddPoints = itemAddPoints;
    }

    @Override
    public String realmGet$staticUnificator() {
        return this.staticUnificator;
    }

    @Override
    public void realmSet$staticUnificator(String staticUnificator) {
        this.staticUnificator = staticUnificator;
    }

    @Override
    public String realmGet$unificator() {
        return this.unificator;
    }

    @Override
    public void realmSet$unificator(String unificator) {
        this.unificator = unificator;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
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
    public String realmGet$itemType() {
        return itemType;
    }

    @Override
    public void realmSet$itemType(String itemType) {
        this.itemType = itemType;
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
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$subtitle() {
        return this.subtitle;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
