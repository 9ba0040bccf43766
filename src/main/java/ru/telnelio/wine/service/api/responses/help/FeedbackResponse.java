/*
 * Reply with no payload beyond the inherited status, code and errors.
 */
package ru.telnelio.wine.service.api.responses.help;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class FeedbackResponse extends BaseResponse {
   //empty response
}
