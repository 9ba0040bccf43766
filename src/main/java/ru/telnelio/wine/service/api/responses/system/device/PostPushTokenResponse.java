/*
 * Declares no fields of its own, so only what BaseResponse declares gets mapped.
 */
package ru.telnelio.wine.service.api.responses.system.device;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class PostPushTokenResponse extends BaseResponse {
}
