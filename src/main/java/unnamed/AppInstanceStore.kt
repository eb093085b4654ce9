package unnamed

import android.content.Context
import com.zalveria.android.network.websocket.polling.event.ClientInfo
import com.zalveria.android.network.websocket.polling.event.ClientInfoRequest
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Keeps this app instance's id (a random UUID made on first use) and builds the client info that
 * the socket sends first.
 */
class AppInstanceStore(context: Context) {

    private val preferences = context.getSharedPreferences("app_instance", Context.MODE_PRIVATE)

    val appInstanceId: String
        @Synchronized get() = preferences.getString("id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("id", it).apply() }

    /**
     * The remaining client info fields keep their default values. The fixed response id
     * "client_info" is attached, so the reply is known as the client info answer.
     */
    fun clientInfoRequest(): ClientInfoRequest {
        val locale = Locale.getDefault()
        val clientInfo = ClientInfo(
            language = locale.language,
            region = locale.country,
            timeZone = TimeZone.getDefault().id,
            deviceId = appInstanceId
        )
        val request = ClientInfoRequest(clientInfo)
        request.responseId = "client_info"
        return request
    }
}
