/*
 * Realm-persisted snapshot of one fetched product list: a lookup key, paging numbers, the
 * products, sort options and several kinds of filter groups. Some fields are public and read or
 * written directly. Others are private and go through getters and setters, which all read or
 * assign their field with no checks. Every new instance stamps its own expiry at construction.
 * That expiry stays until setExpirationDate replaces it.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmList;
import io.realm.RealmObject;

import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterCheckDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterListAppellasonDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterListDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterListRegionDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterMultiListDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.LanvoVioDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.FilterRangeDB;
import ru.telnelio.wine.service.repository.entities.database.product.sort.ListSortDB;

public class ProductListDB extends RealmObject {

    private int totalPages;

    private int page;

    private String key;

    private int pageLimit;

    private RealmList<ProductDB> products;

    /**
     * Fixed by the constructor at 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day. The
     * product is computed in int and fits well under Integer.MAX_VALUE before widening to long.
     */
    private long lifeTime;

    /**
     * Absolute time in epoch milliseconds, on the System.currentTimeMillis scale. It defaults to
     * creation time plus lifeTime.
     */
    private long expirationDate;

    public String name;

    public String screenTitle;

    public String deeplink;

    public ProductListNewMessagesDB newMessages;

    public RealmList<ListSortDB> listSort;

    public RealmList<FilterListDB> filterListDB;

    public RealmList<FilterRangeDB> filterRangeDB;

    public RealmList<LanvoVioDB> lanvoVioDB;

    public RealmList<FilterCheckDB> filterCheckDB;

    public RealmList<FilterListRegionDB> filterListRegionDB;

    public RealmList<FilterListAppellasonDB> filterListAppellasonDB;

    public RealmList<FilterMultiListDB> filterMultiListDB;

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Realm needs a public no-argument constructor on RealmObject subclasses. Here it also sets
     * the default expiry: an instance created at 1,000,000 ms gets expirationDate 87,400,000.
     */
    public ProductListDB() {
        lifeTime = 24 * 60 * 60 * 1000;
        expirationDate = System.currentTimeMillis() + lifeTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public RealmList<ProductDB> getProducts() {
        return products;
    }

    public void setProducts(RealmList<ProductDB> products) {
        this.products = products;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
