/*
 * Carries an alert text and level across Android parcels. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, text first and level second.
 */
package model.alert;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertMessage implements Parcelable {
    private final String text;
    private final AlertLevel level;

    public AlertMessage(String text, AlertLevel level) {
        this.text = text;
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        // A null level is written as -1 and read back as null. Any other level travels as its
        // ordinal, which indexes AlertLevel.values() on reading; WARNING, for example, travels as
        // 3.
        dest.writeInt(this.level == null ? -1 : this.level.ordinal());
    }

    protected AlertMessage(Parcel in) {
        this.text = in.readString();
        int tmpLevel = in.readInt();
        this.level = tmpLevel == -1 ? null : AlertLevel.values()[tmpLevel];
    }

    public static final Parcelable.Creator<AlertMessage> CREATOR = new Parcelable.Creator<AlertMessage>() {
        @Override
        public AlertMessage createFromParcel(Parcel source) {
            return new AlertMessage(source);
        }

        @Override
        public AlertMessage[] newArray(int size) {
            return new AlertMessage[size];
        }
    };
}
