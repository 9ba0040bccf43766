/*
 * One bonus operation entry; date and days left arrive as raw strings, while bonuses is an int.
 */
package ru.telnelio.wine.service.api.responses.operations;

import com.google.gson.annotations.SerializedName;

public class OperationData {
	@SerializedName("title")
	public String title;

	@SerializedName("bonuses")
	public int bonuses;

	@SerializedName("operation")
	public String operation;

	@SerializedName("date")
	public String date;

	/**
	 * Text rather than a number, so it must be parsed before any comparison.
	 */
	@SerializedName("days_left")
	public String daysLeft;

	@SerializedName("order_id")
	public String orderId;
}
