/*
 * Reply type for a phone check that adds no fields to BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.user;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class ResponseUserPhoneCheck extends BaseResponse {
}
