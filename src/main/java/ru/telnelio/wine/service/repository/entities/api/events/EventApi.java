/*
 * Gson target for one event entry. Several fields accept two key spellings through alternate, so
 * this one class reads payloads that name those fields differently. Dates and times stay as raw
 * strings and are not parsed here.
 */
package ru.telnelio.wine.service.repository.entities.api.events;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.repository.entities.api.store.StoreApi;

public class EventApi {

    @SerializedName("type")
    public String type;
    /**
     * Gson accepts either key when reading, and if both appear in one object, the one later in the
     * JSON wins. A boxed Long is used, so a missing id is null rather than 0.
     */
    @SerializedName(value = "bitrix_id", alternate = "id")
    public Long id;
    @SerializedName("day_of_week")
    public String dayOfWeek;
    @SerializedName("date")
    public String date;
    @SerializedName("date_num")
    public String dateNum;
    @SerializedName("date_for_title")
    public String dateForTitle;
    @SerializedName("time")
    public String startTime;
    @SerializedName("time_end")
    public String endTime;
    @SerializedName(value = "name", alternate = "title")
    public String name;
    @SerializedName("text")
    public String text;
    @SerializedName("price")
    public String price;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName(value = "image", alternate = "picture")
    public String image;
    @SerializedName("background_image")
    public String backgroundImage;
    @SerializedName("drink_shield")
    public String drinkShield;
    /**
     * This is a primitive boolean, so an absent key yields false, which cannot be told apart from
     * an explicit false.
     */
    @SerializedName(value = "isWrite", alternate = "is_write")
    public boolean isWrite;
    /**
     * The nested point object is parsed with StoreApi's own field mapping.
     */
    @SerializedName("point")
    public StoreApi point;
    @SerializedName("link")
    public String link;
    @SerializedName("link_type")
    public String linkType;
}
