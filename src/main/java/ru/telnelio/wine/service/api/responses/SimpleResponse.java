/*
 * Envelope with no payload, for replies where only status and errors matter.
 */
package ru.telnelio.wine.service.api.responses;

public class SimpleResponse extends BaseResponse {
}
