/*
 * Reply to a phone request: Gson reads "data" into the nested static class.
 */
package ru.telnelio.wine.service.api.responses.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class ResponseUserPhone extends BaseResponse {

    @SerializedName("data")
    public ResponseUserPhoneData data;

    /**
     * Holds a code string, a list of needed codes and a message, each read from its JSON key.
     */
    public static class ResponseUserPhoneData {
        @SerializedName("code")
        public String code;
        @SerializedName("needCodes")
        public List<String> needCodes;
        @SerializedName("needMessage")
        public String needMessage;
    }
}
