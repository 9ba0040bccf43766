/*
 * Envelope whose "data" JSON object is read by Gson as string keys mapped to string values.
 */
package ru.telnelio.wine.service.api.responses.address;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class ValidAddressResponse extends BaseResponse {
	@SerializedName("data")
	public Map<String, String> data;
}
