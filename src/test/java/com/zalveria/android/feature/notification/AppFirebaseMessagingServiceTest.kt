package com.zalveria.android.feature.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubServer
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppModules
import unnamed.AuthResultMapper
import unnamed.EventBusHolder
import unnamed.TokenUpdateEvent
import unnamed.UserAuthProvider
import com.google.firebase.auth.FirebaseAuth
import java.lang.reflect.Proxy
import java.util.UUID

/** Firebase Cloud Messaging can't be reached here: the test hands the push to the app's service as the platform would. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppFirebaseMessagingServiceTest {

    private val server = StubServer()

    @After
    fun tearDown() { stopApp(server) }

    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    @Test
    fun alertPushShowsANotificationInItsChannelThatOpensTheInstrument() {
        val context = RuntimeEnvironment.getApplication()
        server.startForApp()
        // The sign-in and analytics services can't be reached here; the alert repository the service marks the alert in needs them.
        startKoin {
            androidContext(context)
            modules(AppModules.all + module {
                single<UserAuthProvider> { AuthResultMapper(context, FirebaseAuth.getInstance()) }
                single<AnalyticsHandler> {
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null } as AnalyticsHandler
                }
            })
        }
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        val id = UUID.randomUUID()
        service.onMessageReceived(push(
            "id" to id.toString(), "exchange" to "BINANCE", "symbol" to "BTCUSDT", "title" to "BTC/USDT",
            "crossingType" to "Up", "price" to "70000", "time" to "1765700000000"
        ))
        // A push that is neither an alert nor a general push shows nothing.
        service.onMessageReceived(push("unknown" to "1"))

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = manager.getNotification(id.hashCode())
        assertEquals("instrumentAlerts", shown.channelId)
        assertEquals("BTC/USDT", shown.extras.getString("android.title"))
        assertTrue(shown.extras.getCharSequence("android.text").toString().contains("70"))
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("BINANCE", opened.getParcelableExtra<com.zalveria.android.model.entities.InstrumentId>("start_instrument")!!.exchange)
        // The alert and the summary of its group.
        assertEquals(2, manager.size())

        // A new push token is handed on through the app's event bus.
        val tokens = mutableListOf<String>()
        val subscriber = object { @Suppress("unused") fun onEvent(event: TokenUpdateEvent) { tokens += event.token } }
        EventBusHolder.get().register(subscriber, false)
        service.onNewToken("token-1")
        EventBusHolder.get().unregister(subscriber)
        assertEquals(listOf("token-1"), tokens)
    }
}
