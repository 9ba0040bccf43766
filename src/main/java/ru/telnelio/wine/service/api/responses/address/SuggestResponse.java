/*
 * Envelope carrying the JSON "data" object as SuggestData, alongside the inherited status, code
 * and errors.
 */
package ru.telnelio.wine.service.api.responses.address;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.data.address.SuggestData;

public class SuggestResponse extends BaseResponse {
	@SerializedName("data")
	public SuggestData data;
}
