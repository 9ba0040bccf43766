/*
 * Holds the "alarm_bonuses" message text from an operations reply.
 */
package ru.telnelio.wine.service.api.responses.operations;

import com.google.gson.annotations.SerializedName;

public class OperationMessage {

	@SerializedName("alarm_bonuses")
	public String alarmBonuses;
}
