/*
 * Marker subclass of BaseResponse that adds no fields of its own.
 */
package ru.telnelio.wine.service.api.responses.user;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class ResponseUserChangePassword extends BaseResponse {
}
