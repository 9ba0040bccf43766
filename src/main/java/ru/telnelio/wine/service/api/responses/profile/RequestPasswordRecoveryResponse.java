/*
 * Reply type for a password recovery request that adds no fields to BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.profile;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class RequestPasswordRecoveryResponse extends BaseResponse {
}
