/*
 * An IOException that carries the ErrorCode a stream was reset with, and puts it in the message.
 */
package protocol.settings

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

internal class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
