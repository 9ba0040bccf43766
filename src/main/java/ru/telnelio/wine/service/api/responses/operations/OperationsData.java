/*
 * Payload of an operations reply: the bonus operation list plus the message object under
 * "new_messages".
 */
package ru.telnelio.wine.service.api.responses.operations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationsData {
	@SerializedName("bonuses")
	public List<OperationData> bonuses;

	@SerializedName("new_messages")
	public OperationMessage messages;
}
