/*
 * Gson model of one QR check entry: an int id, a boolean status and the date kept as a raw string.
 */
package ru.telnelio.wine.service.api.responses.qr_check;

import com.google.gson.annotations.SerializedName;

public class QRCheckListData {

    @SerializedName("id")
    public int id;

    @SerializedName("status")
    public boolean status;

    @SerializedName("date")
    public String date;
}
