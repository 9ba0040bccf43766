/*
 * Gson-mapped envelope shared by the response classes, holding the error list, inner code and
 * status string.
 */
package ru.telnelio.wine.service.api.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class BaseResponse {

	@SerializedName("errors")
	private List<String> errors;

	@SerializedName("code")
	private Integer innerCode;

	@SerializedName("status")
	private String status;

	public List<String> getErrors() {
		return errors;
	}

	public Integer getInnerCode() {
		return innerCode;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * A null list and an empty list both count as no errors.
	 */
	public boolean hasErrors() {
		return errors != null && errors.size() > 0;
	}

	/**
	 * Case-sensitive match, so a null or differently cased status is not success.
	 */
	public boolean isSuccess() {
		return "success".equals(status);
	}
}
