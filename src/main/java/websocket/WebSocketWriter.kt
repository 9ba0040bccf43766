/*
 * Writes WebSocket frames into the sink's own buffer. Each frame is a byte with FIN and the
 * opcode, then a length byte carrying the mask bit for clients, then an optional extended length.
 * Clients follow this with a fresh random 4-byte key, and every frame ends with the payload.
 * Control frames (close, ping, pong) are capped at 125 bytes and flushed. Messages are staged in
 * messageBuffer, may be compressed by a lazily created MessageDeflater, and are emitted. After
 * writeClose, any further write throws IOException.
 */
package websocket

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

/**
 * 构造并写出websocket的帧（客户端或服务端）。
 * isClient  客户端true  服务端false，客户端发出的帧需要掩码
 * sink     帧写入的目标
 * random    客户端用它生成掩码密钥
 * perMessageDeflate  true 启用压缩
 * noContextTakeover  传给压缩器
 * minimumDeflateSize  数据长度不小于该值时才进行压缩
 */

class WebSocketWriter(
    private val isClient:Boolean,
    private val sink: BufferedSink,
    private val random:Random,
    private val perMessageDeflate:Boolean,
    private val noContextTakeover:Boolean,
    private val  minimumDeflateSize:Long
):Closeable{

    /**
     * Created on the first compressed message and reused for later ones; released in close().
     */
    private var messageDeflater: MessageDeflater? = null

    /**
     * Staging area for one message payload; it is emptied when its bytes move to the sink.
     */
    private val messageBuffer = Buffer()

    private val  sinkBuffer = sink.buffer

    // 只有客户端需要掩码密钥和cursor
    private val maskKey = if(isClient) ByteArray(4) else null
    /**
     * A single cursor is reused for every masked frame and closed after each pass, so it can be
     * opened again.
     */
    private  val maskCursor = if (isClient) Buffer.UnsafeCursor() else null
    private  var closed = false

    fun writeClose(code:Int,reason:ByteString?) {
        var payload = ByteString.EMPTY

        // Code 0 with no reason gives an empty close payload; otherwise the payload is the 2-byte
        // code followed by the reason bytes.
        if (code != 0 || reason != null) {
            // An invalid code throws here, before closed is set, so the writer stays usable.
            if (code != 0) WebSocketProtocol.checkCloseCode(code)
            val buffer = Buffer()
            buffer.writeShort(code)
            if (reason != null) {
                buffer.write(reason)
            }
            payload = buffer.readByteString()
        }

        // closed is set even if the write fails, so no later frame can be written.
        try {
            // 8：关闭帧
            writeControlFrame(8, payload)
        } finally {
            closed = true
        }
    }

    private fun writeControlFrame(code: Int, payload: ByteString) {
        if (closed) throw IOException("closed")

        val length = payload.size.toLong()
        // The limit keeps the length within the 7-bit field of the second byte.
        if (length > 125L) throw IllegalArgumentException("Payload size must be less than or equal to 125")

        sinkBuffer.writeByte(0x80 or code)
        if (isClient) {
            sinkBuffer.writeByte(0x80 or length.toInt())
            val key = maskKey!!
            random.nextBytes(key)
            sinkBuffer.write(key)

            if (length > 0L) {
                // Records where the payload begins, so masking skips the header and key that are
                // already in the buffer.
                val payloadStart = sinkBuffer.size
                sinkBuffer.write(payload)

                val buffer = maskCursor!!
                sinkBuffer.readAndWriteUnsafe(buffer)
                buffer.seek(payloadStart)
                WebSocketProtocol.applyMask(buffer, key)
                buffer.close()
            }
        } else {
            sinkBuffer.writeByte(length.toInt())
            sinkBuffer.write(payload)
        }

        sink.flush()
    }


    fun writeMessageFrame(code: Int,  data: ByteString) {
        if (closed) throw IOException("closed")

        // 将传递的信息保存到缓冲区
        messageBuffer.write(data)

        // 0x80：FIN
        var types = code or  0x80

        // The threshold is checked against the uncompressed size. byteCount below is read after
        // deflating, so the header carries the compressed length.
        if (perMessageDeflate && data.size >= minimumDeflateSize) {
            var currentDeflater = messageDeflater
            if (currentDeflater == null) {
                currentDeflater = MessageDeflater(noContextTakeover)
                messageDeflater = currentDeflater
            }
            // 启用压缩，并置RSV1(0x40)
            currentDeflater.deflate(messageBuffer)
            types = types or 0x40
        }

        val byteCount = messageBuffer.size
        sinkBuffer.writeByte(types)

        val model = if (isClient) 0x80 else 0

        // Examples: 100 bytes fit the second byte; 300 bytes write 126 and then a 2-byte 300;
        // 70000 bytes write 127 and then an 8-byte length.
        if (byteCount <= 125L) {
            sinkBuffer.writeByte(model or byteCount.toInt())
        } else if (byteCount <= 65535L) {
            sinkBuffer.writeByte(model or 126)
            sinkBuffer.writeShort(byteCount.toInt())
        } else {
            sinkBuffer.writeByte(model or 127)
            sinkBuffer.writeLong(byteCount)
        }

        if (isClient) {
            val maskKey = maskKey!!
            random.nextBytes(maskKey)
            sinkBuffer.write(maskKey)

            if(byteCount>0L){
                val buffer = maskCursor!!
                // Masks messageBuffer in place from offset 0, before its bytes move to the sink.
                messageBuffer.readAndWriteUnsafe(buffer)
                buffer.seek(0L)
                WebSocketProtocol.applyMask(buffer,maskKey)
                buffer.close()
            }
        }
        // Moves the whole staged message and leaves messageBuffer empty for the next call.
        sinkBuffer.write(messageBuffer,byteCount)
        // emit pushes the frame to the underlying sink without flushing it, unlike control frames.
        sink.emit()

    }
    fun writePong(payload: ByteString) = writeControlFrame(10, payload)

    fun writePing(payload: ByteString) = writeControlFrame(9, payload)


    /**
     * Releases only the deflater; it neither sets closed nor closes the sink.
     */
    override fun close() {
        messageDeflater?.close()
    }
}
