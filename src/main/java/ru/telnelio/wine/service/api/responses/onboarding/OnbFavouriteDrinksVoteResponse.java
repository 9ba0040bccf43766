/*
 * Envelope whose "data" array is mapped to a list of id and progress pairs.
 */
package ru.telnelio.wine.service.api.responses.onboarding;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class OnbFavouriteDrinksVoteResponse extends BaseResponse {

	@SerializedName("data")
	public List<OnbFavouriteDrinkVoteData> data;
}
