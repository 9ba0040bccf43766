/*
 * Holds a metro station's name and a hex colour string read by Gson, and turns that colour into an
 * Android int colour.
 */
package ru.telnelio.wine.service.repository.entities.api.shared;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

public class MetroApi {

    @SerializedName("name")
    public String name;

    @SerializedName("color")
    public String color;


    /**
     * Puts "#" in front of the stored hex, so "FF0000" gives opaque red. A null colour becomes
     * "#null", and any malformed value makes parseColor throw, so both fall back to black.
     */
    public int getParseColor() {
        try {
            return Color.parseColor(String.format("#%s", color));
        } catch (Exception e) {
            return Color.parseColor("#000000");
        }
    }
}
