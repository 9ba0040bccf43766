/*
 * WebSocket helpers used by WebSocketWriter. checkCloseCode turns a message from validateCloseCode
 * into an exception. applyMask XORs buffer bytes with a repeating key.
 */
package websocket

import okio.Buffer

object WebSocketProtocol {

    /**
     * 检查关闭码是否有效且可用，无效时返回错误信息，否则返回 null.
     *
     * 有效的关闭码在1000到4999之间，其中1004-1006和1015-2999是保留的，不能使用.
     */
    fun validateCloseCode(code: Int): String? {
        return when {
            // Examples: 999 and 5000 give the range message, 1005 and 2000 are reserved, and 1000
            // and 3000 return null.
            code < 1000 -> "Code must be in range [1000,5000): $code"
            code in 1004..1006  ||  code in 1015..2999  -> "Code $code is reserved and may not be used."
            code >= 5000 -> "Code must be in range [1000,5000): $code"
            else -> null
        }
    }

    fun checkCloseCode(code: Int) {
        validateCloseCode(code)?.run {
            throw  IllegalArgumentException(this)
        }
    }

    /**
     * 用密钥循环异或cursor所覆盖的全部数据（掩码和解除掩码都用它）。
     */
    fun applyMask(cursor: Buffer.UnsafeCursor, key:ByteArray){
        // The key position carries across segments: with a 4-byte key and a 3-byte first segment,
        // the next segment starts at key[3].
        var keyIndexTmp = 0
        val keyLength = key.size
        // The cursor must already be positioned by seek. The current segment is masked first, and
        // the loop ends when next() returns -1.
        do {
            val  buffer = cursor.data
            var index = cursor.start
            val end = cursor.end

            if(buffer != null){
                var keyIndex = keyIndexTmp
                while (index < end){
                    keyIndex %= keyLength
                    buffer[index] = (buffer[index].toInt() xor key[keyIndex].toInt()).toByte()
                    index++
                    keyIndex++
                }
                keyIndexTmp = keyIndex
            }
        }while (cursor.next() != -1)
    }
}
