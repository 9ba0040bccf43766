/*
 * One drink choice with an id; its title is read from the JSON key "value".
 */
package ru.telnelio.wine.service.api.responses.onboarding;

import com.google.gson.annotations.SerializedName;

public class OnbFavouriteDrinkData {
	@SerializedName("id")
	public int id;

	@SerializedName("value")
	public String title;
}
