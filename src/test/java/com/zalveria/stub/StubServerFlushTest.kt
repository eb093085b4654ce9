package com.zalveria.stub

import java.net.URI
import java.nio.ByteBuffer
import java.nio.channels.SelectionKey
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.java_websocket.WebSocketImpl
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.java_websocket.server.WebSocketServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A reply the socket stand-in queued while its selector thread ended the previous write, which then set the
 * connection back to reading only (Java-WebSocket's doWrite), still reaches the client.
 */
class StubServerFlushTest {
    @Test
    fun frameLeftWithoutWriteInterestIsSent() {
        val server = StubServer().apply { start(0) }
        val got = LinkedBlockingQueue<String>()
        val client = object : WebSocketClient(URI("ws://127.0.0.1:${server.port}/v2.0")) {
            override fun onOpen(handshake: ServerHandshake) {}
            override fun onMessage(message: String) { got.add(message) }
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception) {}
        }
        try {
            assertTrue(client.connectBlocking(10, SECONDS))
            client.send("""{"eventName":"tReq","responseId":"1"}""")
            assertNotNull(got.poll(10, SECONDS))
            val ws = StubServer::class.java.getDeclaredField("ws").apply { isAccessible = true }.get(server) as WebSocketServer
            val conn = ws.connections.single() as WebSocketImpl
            while (conn.selectionKey.interestOps() != SelectionKey.OP_READ) Thread.sleep(5)
            // the race's outcome: a text frame in the queue, the key reading only
            val text = """{"eventName":"late"}"""
            conn.outQueue.put(ByteBuffer.wrap(byteArrayOf(0x81.toByte(), text.length.toByte()) + text.toByteArray()))
            assertEquals(text, got.poll(5, SECONDS))
        } finally {
            client.closeBlocking()
            server.stop()
        }
    }
}
