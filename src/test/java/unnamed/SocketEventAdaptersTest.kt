package unnamed

import com.zalveria.android.network.websocket.polling.event.ClientInfo
import com.zalveria.android.network.websocket.polling.event.ClientInfoRequest
import com.zalveria.android.network.websocket.polling.event.ClientInfoResponse
import com.zalveria.stub.StubServer
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SocketEventAdaptersTest {

    @Test
    fun clientInfoRequestIsAnsweredWithItsResponseId() {
        val moshi = socketMoshi()
        val server = StubServer()
        server.start(0)
        val replies = LinkedBlockingQueue<String>()
        val client = object : WebSocketClient(URI("ws://127.0.0.1:${server.port}")) {
            override fun onOpen(handshake: ServerHandshake) {}
            override fun onMessage(message: String) { replies.add(message) }
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception) {}
        }
        try {
            assertTrue(client.connectBlocking(5, TimeUnit.SECONDS))
            val request = ClientInfoRequest(ClientInfo(language = "en", region = "US", timeZone = "UTC", deviceId = "test"))
            request.responseId = "7"
            client.send(moshi.adapter(RequestEvent::class.java).toJson(request))

            val reply = moshi.adapter(FallbackAdapterType::class.java).fromJson(replies.poll(5, TimeUnit.SECONDS)!!)
            assertEquals(ClientInfoResponse(responseId = "7", code = "OK"), reply)
        } finally {
            client.closeBlocking()
            server.stop()
        }
    }
}
