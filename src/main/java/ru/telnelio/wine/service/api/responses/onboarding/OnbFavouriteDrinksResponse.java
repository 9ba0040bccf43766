/*
 * Envelope whose "data" array is mapped to a list of drink choices with id and title.
 */
package ru.telnelio.wine.service.api.responses.onboarding;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class OnbFavouriteDrinksResponse extends BaseResponse {

	@SerializedName("data")
	public List<OnbFavouriteDrinkData> data;
}
