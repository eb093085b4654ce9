package com.zalveria.android.ui.connect

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.stub.StubServer
import com.zalveria.test.awaitMain
import com.zalveria.test.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppLifecycleController
import unnamed.AppModules

/** The connection-lost screen with the app's own socket loop, while the stand-in server is down and back up. */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {

    private val server = StubServer()
    private var port = 0

    @Before
    fun setUp() {
        // a port where nothing listens until the test starts the server there
        server.start(0)
        port = server.port
        server.stop()
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:$port/v2.0")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }
    }

    @After
    fun tearDown() {
        stopApp(server)
    }

    @Test
    fun showsTheFailureAndReturnsOnceReconnected() {
        org.koin.core.context.GlobalContext.get().get<AppLifecycleController>()
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        val reconnect = activity.findViewById<Button>(R.id.reconnect)!!
        val message = activity.findViewById<TextView>(R.id.login_support)!!

        // the loop gives up after its reconnect attempts: the reason and the retry button show
        assertTrue(awaitMain(40) { reconnect.visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.connection_failure_msg), message.text.toString())

        server.start(port)
        reconnect.performClick()

        assertTrue(awaitMain(20) { activity.isFinishing })
    }
}
