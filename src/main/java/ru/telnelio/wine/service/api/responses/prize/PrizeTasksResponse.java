/*
 * Envelope whose "data" array is mapped to a list of prize tasks.
 */
package ru.telnelio.wine.service.api.responses.prize;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class PrizeTasksResponse extends BaseResponse {

	@SerializedName("data")
	public List<PrizeTasksData> data;
}
