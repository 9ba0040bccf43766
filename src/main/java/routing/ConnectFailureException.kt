package routing

import java.io.IOException

/**
 * 첫 번째 연결 예외가 이 예외의 원인입니다.
 * 이후의 연결 예외는 첫 번째 예외에 억제된 예외로 추가됩니다.
 */
class ConnectFailureException(
    private val firstConnectException: IOException
) : RuntimeException(firstConnectException) {

    private var lastConnectException: IOException = firstConnectException

    /**
     * Later failures are only suppressed under the first, which stays the cause; the newest is
     * kept separately.
     */
    fun addConnectException(e: IOException) {
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }

    fun getFirstConnectException(): IOException {
        return firstConnectException
    }

    fun getLastConnectException(): IOException {
        return lastConnectException
    }
}
