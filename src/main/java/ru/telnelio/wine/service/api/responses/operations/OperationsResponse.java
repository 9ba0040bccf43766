/*
 * Envelope whose "data" object holds the operations list and new messages.
 */
package ru.telnelio.wine.service.api.responses.operations;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class OperationsResponse extends BaseResponse {

	@SerializedName("data")
	public OperationsData data;
}
