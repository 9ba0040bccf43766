/*
 * Caches the full detail of one event in Realm together with its store, its wine list as ProductDB
 * rows and an optional EventProductDataDB, plus an expiration timestamp. mapFromApi builds an
 * unmanaged copy from EventDetailedApi, converting each wine through ProductDB.mapFromApi and the
 * point through StoreDB.mapFromApi. mapToEntity goes the other way and converts nested objects
 * only when they are present. The constructor stamps each new instance with an expiration one week
 * ahead, and getExpirationDate and setExpirationDate expose that value.
 */
package ru.telnelio.wine.service.repository.entities.database.events;

import android.text.format.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.i3_2;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import eventapi.EventDetailedApi;

import ru.telnelio.wine.service.repository.entities.database.product.ProductDB;
import ru.telnelio.wine.service.repository.entities.database.store.StoreDB;

import evententities.EventDetailedEntity;

import productapi.ProductApi;

public class EventDetailedDB extends RealmObject implements i3_2 {

    public Long id;
    public String date;
    public String image;
    public String theme;
    public String time;
    public String name;
    public String type;
    public String price;
    public String description;
    public String url;
    public String button;
    public boolean showButton;
    public boolean isWrite;
    public String eventStatus;
    public boolean showCalendar;
    public String timeEnd;
    public RealmList<ProductDB> wines;
    public String dateNum;
    public Boolean yClients;
    public String yClientsLink;
    /**
     * lifeTime and expirationDate are private and are never copied to or from the API or the
     * entity, so they describe the cached row only. Both are in milliseconds, since they are built
     * from System.currentTimeMillis and DateUtils.WEEK_IN_MILLIS.
     */
    private long lifeTime;
    private long expirationDate;
    public StoreDB point;
    public EventProductDataDB products;

    /**
     * A null input gives null. theme and products are not assigned here, so a freshly mapped
     * object has both null until they are set through their accessors. showButton is taken from
     * the API and replaces the true that the constructor set.
     */
    public static EventDetailedDB mapFromApi(EventDetailedApi eventDB) {
        if (eventDB == null) return null;
        EventDetailedDB eventDetail = new EventDetailedDB();
        eventDetail.realmSet$date(eventDB.date);
        eventDetail.realmSet$id(eventDB.id);
        eventDetail.realmSet$image(eventDB.image);
        eventDetail.realmSet$name(eventDB.name);
        eventDetail.realmSet$price(eventDB.price);
        eventDetail.realmSet$type(eventDB.type);
        eventDetail.realmSet$description(eventDB.getDescription());
        eventDetail.realmSet$url(eventDB.getUrl());
        eventDetail.realmSet$button(eventDB.getButton());
        eventDetail.realmSet$showButton(eventDB.getShowButton());
        eventDetail.realmSet$isWrite(eventDB.isWrite);
        eventDetail.realmSet$eventStatus(eventDB.getEventStatus());
        eventDetail.realmSet$showCalendar(eventDB.getShowCalendar());
        eventDetail.realmSet$time(eventDB.time);
        eventDetail.realmSet$timeEnd(eventDB.timeEnd);
        eventDetail.realmSet$dateNum(eventDB.dateNum);
        // The wines list is created before the loop because the loop adds to realmGet$wines(); a
        // null wine list from the API leaves it empty. Example: three ProductApi items give three
        // ProductDB children in the same order.
        eventDetail.realmSet$wines(new RealmList<>());
        eventDetail.realmSet$point(StoreDB.mapFromApi(eventDB.point));
        eventDetail.realmSet$yClients(eventDB.getYClients());
        eventDetail.realmSet$yClientsLink(eventDB.getYClientsLink());
        if (eventDB.getWines() != null)
            for (ProductApi product : eventDB.getWines()) {
                eventDetail.realmGet$wines().add(ProductDB.mapFromApi(product));
            }
        return eventDetail;
    }

    /**
     * entity.wines is always a new list, even when no wines are stored. products and point are
     * assigned only when the stored link is non-null; otherwise the entity keeps its own values
     * for them. expirationDate and lifeTime are not passed to the entity.
     */
    public EventDetailedEntity mapToEntity() {
        EventDetailedEntity entity = new EventDetailedEntity();
        entity.id = this.realmGet$id();
        entity.date = this.realmGet$date();
        entity.image = this.realmGet$image();
        entity.theme = this.realmGet$theme();
        entity.time = this.realmGet$time();
        entity.name = this.realmGet$name();
        entity.type = this.realmGet$type();
        entity.price = this.realmGet$price();
        entity.description = this.realmGet$description();
        entity.url = this.realmGet$url();
        entity.button = this.realmGet$button();
        entity.showButton = this.realmGet$showButton();
        entity.isWrite = this.realmGet$isWrite();
        entity.eventStatus = this.realmGet$eventStatus();
        entity.showCalendar = this.realmGet$showCalendar();
        entity.timeEnd = this.realmGet$timeEnd();
        entity.dateNum = this.realmGet$dateNum();
        entity.wines = new ArrayList<>();
        entity.yClients = this.realmGet$yClients();
        entity.yClientsLink = this.realmGet$yClientsLink();
        if (this.realmGet$products() != null) {
            entity.products = this.realmGet$products().mapToEntity();
        }
        if (this.realmGet$point() != null) {
            entity.point = this.realmGet$point().mapToEntity();
        }
        if (this.realmGet$wines() != null) {
            for (ProductDB item : (RealmList<ProductDB>) this.realmGet$wines()) {
                entity.wines.add(item.mapToEntity());
            }
        }
        return entity;
    }

    public EventDetailedDB() {
        // Realm proxies set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
        // showButton starts as true, so an object not built by mapFromApi shows the button unless
        // a setter changes it.
        realmSet$showButton(true);
        // lifeTime must be set before expirationDate reads it, or the expiration would equal the
        // construction time. Example: an object built at time T gets lifeTime 604,800,000 ms and
        // expirationDate T + 604,800,000. Because mapFromApi calls this constructor, each mapping
        // starts a new one-week window.
        realmSet$lifeTime(DateUtils.WEEK_IN_MILLIS);
        realmSet$expirationDate(System.currentTimeMillis() + realmGet$lifeTime());
    }

    /**
     * Returns the absolute expiration time in milliseconds. setExpirationDate replaces it without
     * touching lifeTime, so the two can disagree afterwards.
     */
    public long getExpirationDate() {
        return realmGet$expirationDate();
    }

    public void setExpirationDate(long date) {
        realmSet$expirationDate(date);
    }

    /**
     * The accessors below only read or write their field; the mappers and the expiration methods
     * use them instead of the fields.
     */
    @Override
    public Long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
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
    public String realmGet$theme() {
        return this.theme;
    }

    @Override
    public void realmSet$theme(String theme) {
        this.theme = theme;
    }

    @Override
    public String realmGet$time() {
        return this.time;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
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
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$price() {
        return this.price;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$button() {
        return this.button;
    }

    @Override
    public void realmSet$button(String button) {
        this.button = button;
    }

    @Override
    public boolean realmGet$showButton() {
        return this.showButton;
    }

    @Override
    public void realmSet$showButton(boolean showButton) {
        this.showButton = showButton;
    }

    @Override
    public boolean realmGet$isWrite() {
        return this.isWrite;
    }

    @Override
    public void realmSet$isWrite(boolean isWrite) {
        this.isWrite = isWrite;
    }

    @Override
    public String realmGet$eventStatus() {
        return this.eventStatus;
    }

    @Override
    public void realmSet$eventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    @Override
    public boolean realmGet$showCalendar() {
        return this.showCalendar;
    }

    @Override
    public void realmSet$showCalendar(boolean showCalendar) {
        this.showCalendar = showCalendar;
    }

    @Override
    public String realmGet$timeEnd() {
        return this.timeEnd;
    }

    @Override
    public void realmSet$timeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    /**
     * wines uses the raw RealmList type, hence the cast in mapToEntity.
     */
    @Override
    public RealmList realmGet$wines() {
        return this.wines;
    }

    @Override
    public void realmSet$wines(RealmList wines) {
        this.wines = wines;
    }

    @Override
    public String realmGet$dateNum() {
        return this.dateNum;
    }

    @Override
    public void realmSet$dateNum(String dateNum) {
        this.dateNum = dateNum;
    }

    /**
     * yClients is a boxed Boolean and may be null, unlike the primitive showButton and
     * showCalendar flags.
     */
    @Override
    public Boolean realmGet$yClients() {
        return this.yClients;
    }

    @Override
    public void realmSet$yClients(Boolean yClients) {
        this.yClients = yClients;
    }

    @Override
    public String realmGet$yClientsLink() {
        return this.yClientsLink;
    }

    @Override
    public void realmSet$yClientsLink(String yClientsLink) {
        this.yClientsLink = yClientsLink;
    }

    /**
     * Within this class lifeTime is read only by the constructor when it computes expirationDate,
     * so changing it later does not move the stored expiration.
     */
    @Override
    public long realmGet$lifeTime() {
        return this.lifeTime;
    }

    @Override
    public void realmSet$lifeTime(long lifeTime) {
        this.lifeTime = lifeTime;
    }

    @Override
    public long realmGet$expirationDate() {
        return this.expirationDate;
    }

    @Override
    public void realmSet$expirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public StoreDB realmGet$point() {
        return this.point;
    }

    @Override
    public void realmSet$point(StoreDB point) {
        this.point = point;
    }

    /**
     * products is a single linked EventProductDataDB rather than a list; when it is null,
     * mapToEntity leaves entity.products as it is.
     */
    @Override
    public EventProductDataDB realmGet$products() {
        return this.products;
    }

    @Override
    public void realmSet$products(EventProductDataDB products) {
        this.products = products;
    }
}
