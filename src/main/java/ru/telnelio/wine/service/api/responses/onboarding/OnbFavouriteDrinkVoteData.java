/*
 * Pairs a drink id with the number from the "progress" key, stored as vote.
 */
package ru.telnelio.wine.service.api.responses.onboarding;

import com.google.gson.annotations.SerializedName;

public class OnbFavouriteDrinkVoteData {
	@SerializedName("id")
	public int id;

	@SerializedName("progress")
	public int vote;
}
