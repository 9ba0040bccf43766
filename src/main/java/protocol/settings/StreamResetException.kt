package protocol.settings

import java.io.IOException

/**
 * The message embeds errorCode, which is also exposed as a field.
 */
internal class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
