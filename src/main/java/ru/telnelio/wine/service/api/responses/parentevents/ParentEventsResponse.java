/*
 * Gson response model that reads the "data" JSON field into ParentEventsData, alongside the fields
 * inherited from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.parentevents;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class ParentEventsResponse extends BaseResponse {

  @SerializedName("data")
  public ParentEventsData data;
}
