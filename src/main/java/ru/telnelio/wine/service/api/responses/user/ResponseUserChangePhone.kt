/*
 * Parses a phone-change reply whose nested data object carries four string fields, each null when
 * absent.
 */
package ru.telnelio.wine.service.api.responses.user

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse

data class ResponseUserChangePhone(@SerializedName("data")val data: ResponseUserChangePhoneData? = null): BaseResponse(){
    /**
     * needSmsCode and needMessage keep camelCase keys and are read as strings, not booleans.
     */
    data class ResponseUserChangePhoneData(
        @SerializedName("code")val code: String? = null,
        @SerializedName("needSmsCode")val needSmsCode: String? = null,
        @SerializedName("needMessage")val needMessage: String? = null,
        @SerializedName("result")val result: String? = null,
    )
}
