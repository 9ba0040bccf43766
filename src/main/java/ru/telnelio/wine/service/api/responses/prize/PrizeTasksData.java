/*
 * One prize task with title, bonus amount, detail text, date, button text and a used flag.
 */
package ru.telnelio.wine.service.api.responses.prize;

import com.google.gson.annotations.SerializedName;

public class PrizeTasksData {
	@SerializedName("title")
	public String title;

	@SerializedName("bonuses")
	public int bonuses;

	@SerializedName("detail_text")
	public String detailText;

	@SerializedName("date")
	public String date;

	@SerializedName("btn_text")
	public String btnText;

	/**
	 * Stays false when the key is absent from the JSON.
	 */
	@SerializedName("used")
	public boolean used;

}
