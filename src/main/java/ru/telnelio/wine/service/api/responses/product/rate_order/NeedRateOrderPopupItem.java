/*
 * One product row in the rate-order popup, filled by Gson from JSON keys and also passed between
 * Android components as a Parcelable. generateDescription builds a display line from the item's
 * attributes, and isEmpty tests only the product id. writeToParcel and the Parcel constructor copy
 * all twelve fields in the same fixed order.
 */
package ru.telnelio.wine.service.api.responses.product.rate_order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NeedRateOrderPopupItem implements Parcelable{

    @SerializedName("id")
    public long id;

    @SerializedName("productId")
    public long productId;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    @SerializedName("color")
    public String color;

    @SerializedName("volume")
    public String volume;

    @SerializedName("type")
    public String type;

    @SerializedName("imageThumb")
    public String imageThumb;

    @SerializedName("country")
    public String country;

    @SerializedName("pack")
    public int pack;

    @SerializedName("year")
    public int year;


    /**
     * Builds a display line from color, type, country, volume and pack, and never reads the
     * description field. E.g. red, dry, france, "0.75&nbsp;l", pack 6 gives "Red dry, France,
     * 0.75l, 6 pcs".
     */
    public String generateDescription() {
        // Starts empty so each later step can check the length to decide whether a separator goes
        // before its part.
        String description = "";

        if(color != null && !color.isEmpty()) description += color;
        if(type != null && !type.isEmpty()) description += (description.length() > 0 ? " " : "") + type;
        // Only the first letter of the country is upper-cased, and the non-empty check keeps
        // substring(0, 1) from throwing.
        if(country != null && !country.isEmpty()) description += (description.length() > 0 ? ", " : "") + country.substring(0, 1).toUpperCase() + country.substring(1);
        // A volume of exactly "0" is skipped, and every "&nbsp;" entity is removed rather than
        // turned into a space.
        if(volume != null && !volume.isEmpty() && !volume.equals("0")) description += (description.length() > 0 ? ", " : "") + volume.replaceAll("&nbsp;", "");
        // Pack counts of 1 or less are left out, and the number and "pcs" are joined by a
        // non-breaking space.
        if(pack > 1) description += (description.length() > 0 ? ", " : "") + pack + "\u00A0pcs";

        // This guard is needed because substring(0, 1) throws on an empty string when none of the
        // parts was present.
        if(!description.equals("")){
            description = description.substring(0, 1).toUpperCase() + description.substring(1);
        }

        return description;
    }

    /**
     * An item counts as empty when productId is zero or negative, whatever its other fields hold.
     */
    public boolean isEmpty(){
        return productId <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field, or
        // values land in the wrong fields.
        dest.writeLong(this.id);
        dest.writeLong(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.color);
        dest.writeString(this.volume);
        dest.writeString(this.type);
        dest.writeString(this.imageThumb);
        dest.writeString(this.country);
        dest.writeInt(this.pack);
        dest.writeInt(this.year);
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so it is written out
     * for Gson and for callers.
     */
    public NeedRateOrderPopupItem(){}
    protected NeedRateOrderPopupItem(Parcel in) {
        this.id = in.readLong();
        this.productId = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.color = in.readString();
        this.volume = in.readString();
        this.type = in.readString();
        this.imageThumb = in.readString();
        this.country = in.readString();
        this.pack = in.readInt();
        this.year = in.readInt();
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild single items and
     * arrays from a Parcel.
     */
    public static final Creator<NeedRateOrderPopupItem> CREATOR = new Creator<NeedRateOrderPopupItem>() {
        @Override
        public NeedRateOrderPopupItem createFromParcel(Parcel source) {
            return new NeedRateOrderPopupItem(source);
        }

        @Override
        public NeedRateOrderPopupItem[] newArray(int size) {
            return new NeedRateOrderPopupItem[size];
        }
    };
}
