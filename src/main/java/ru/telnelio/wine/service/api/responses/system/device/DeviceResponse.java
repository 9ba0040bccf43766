/*
 * Reply wrapper for device registration data: Gson maps the JSON "data" object onto a DeviceApi.
 */
package ru.telnelio.wine.service.api.responses.system.device;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.system.device.DeviceApi;

public class DeviceResponse extends BaseResponse {
    @SerializedName("data")
    public DeviceApi data;
}
