package app.local

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * a converter that returns null for an empty response body instead of passing it
 * to the next converter.
 */
class ResponseBodyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Skips this factory in the lookup, so the actual parsing is left to the converter
        // registered after it.
        val nextResponseBodyConverter = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)

        return Converter<ResponseBody, Any?> { body -> body.convertInternal { nextResponseBodyConverter.convert(it) } }
    }

    /**
     * Only a known length of 0 yields null; an unknown length (-1) still goes to the next
     * converter.
     */
    private inline fun ResponseBody.convertInternal(converter: (ResponseBody) -> Any?) =
        if (contentLength() == 0L) null else converter(this)
}
