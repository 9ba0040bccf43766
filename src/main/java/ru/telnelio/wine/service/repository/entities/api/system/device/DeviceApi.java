/*
 * Wraps a single device string that Gson reads or writes.
 */
package ru.telnelio.wine.service.repository.entities.api.system.device;

import com.google.gson.annotations.SerializedName;

public class DeviceApi {

    @SerializedName("device")
    public String device;
}
