/*
 * Envelope whose JSON "data" object is mapped by Gson into an AddressEntity, beside the inherited
 * status.
 */
package ru.telnelio.wine.service.api.responses.address;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity;

public class AddressResponse extends BaseResponse {
	@SerializedName("data")
	public AddressEntity data;
}
