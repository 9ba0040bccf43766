/*
 * Realm-persisted record of a product list request: a sort code, a title value, a key and the
 * chosen filters. The filters are held in *SaveDB lists, whose field names match the filter lists
 * in ProductListDB. It uses the same expiry scheme as ProductListDB: the constructor sets
 * expirationDate to now plus one day, and only setExpirationDate changes it afterwards.
 */
package ru.telnelio.wine.service.repository.entities.database.product;

import io.realm.RealmList;
import io.realm.RealmObject;

import ru.telnelio.wine.service.repository.entities.database.product.filter.save.FilterCheckSaveDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.save.FilterListAppellasonSaveDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.save.FilterListRegionSaveDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.save.FilterListSaveDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.save.FilterMultiListSaveDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.save.LanvoVioSaveDB;
import ru.telnelio.wine.service.repository.entities.database.product.filter.save.FilterRangeSaveDB;

public class ProductListRequestDB extends RealmObject {

    /**
     * Used only by the constructor to compute the default expiry, with no accessor. Its value is
     * always 86,400,000 ms.
     */
    private long lifeTime;

    public String listSortCode;

    public String titleValue;

    public String key;

    public RealmList<FilterListSaveDB> filterListDB;

    public RealmList<FilterRangeSaveDB> filterRangeDB;

    public RealmList<LanvoVioSaveDB> lanvoVioDB;

    public RealmList<FilterCheckSaveDB> filterCheckDB;

    public RealmList<FilterListRegionSaveDB> filterListRegionDB;

    public RealmList<FilterListAppellasonSaveDB> filterListAppellasonDB;

    public RealmList<FilterMultiListSaveDB> filterMultiListDB;

    /**
     * Epoch milliseconds, read and written only through the accessors below.
     */
    private long expirationDate;

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Created at time t ms, the expirationDate is t + 86,400,000 unless setExpirationDate
     * overrides it later.
     */
    public ProductListRequestDB() {
        lifeTime = 24 * 60 * 60 * 1000;
        expirationDate = System.currentTimeMillis() + lifeTime;
    }
}
