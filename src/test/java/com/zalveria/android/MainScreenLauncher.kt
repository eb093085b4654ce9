package com.zalveria.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubCoinServer
import com.zalveria.stub.StubFileServer
import com.zalveria.stub.StubServer
import com.zalveria.test.bindRealServices
import com.zalveria.test.recordUncaught
import com.zalveria.test.startForApp
import com.zalveria.test.startHostParts
import java.nio.file.Path
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Connected
import unnamed.ConnectionStateProvider

/**
 * The start command (README): starts every stand-in whose address the app reads (the socket server with its ticker,
 * the sign-in, coins and news servers) and the app under Robolectric with the host's part (the sessions service
 * binding, the billing stand-in), opens the main screen, lets the app run for about 30 s while it taps each bottom
 * tab, and prints what each shows - the visible texts of its view tree - and the screens the start's gate opened over
 * it. Not a test: Surefire runs it only when named, e.g.
 * `mvn -B test -Dtest=MainScreenLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class MainScreenLauncher {

    companion object {
        private val server = StubServer()
        private val authServer = StubAuthServer()
        private val coinServer = StubCoinServer()
        private val newsServer = StubFileServer(Path.of("stubs", "news"))

        // The application reads the stand-ins' addresses when it starts.
        @BeforeClass
        @JvmStatic
        fun startServers() {
            server.startForApp().startHttp(0)
            authServer.start(0)
            coinServer.start(0)
            newsServer.start(0)
            System.setProperty("zalveria.marketdata.url", "http://127.0.0.1:${server.httpPort}")
            System.setProperty("zalveria.auth.url", "http://127.0.0.1:${authServer.port}")
            System.setProperty("firebase.auth.emulator", "127.0.0.1:${authServer.port}")
            System.setProperty("zalveria.coins.url", "http://127.0.0.1:${coinServer.port}/")
            System.setProperty("zalveria.news.url", "http://127.0.0.1:${newsServer.port}")
            bindRealServices()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            server.stop()
            authServer.stop()
            coinServer.stop()
            newsServer.stop()
            listOf("socket", "marketdata", "auth", "coins", "news").forEach { System.clearProperty("zalveria.$it.url") }
            System.clearProperty("firebase.auth.emulator")
            System.clearProperty("robolectric.bindRealServices")
        }
    }

    @Test
    fun runMainScreen() {
        val uncaught = recordUncaught()
        startHostParts()
        val states = GlobalContext.get().get<ConnectionStateProvider>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(3) { states.stateRelay.value is Connected }
        println("== ${activity.javaClass.simpleName} (socket: ${states.stateRelay.value})")
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        for (i in 0 until navigation.menu.size()) {
            val tab = navigation.menu.getItem(i)
            activity.findViewById<View>(tab.itemId)!!.performClick()
            run(6) { false }
            println("== tab ${tab.title}")
            printTexts(activity.window.decorView, 1)
        }
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        println("== screens the start opened over it: $opened")
        assertEquals("exceptions no thread caught", emptyList<Throwable>(), uncaught.toList())
    }

    /** Runs the main looper, its clock going on, for [seconds] or until [done]. */
    private fun run(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun printTexts(view: View, depth: Int) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            println("  ".repeat(depth) + view.text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), depth + 1)
        }
    }
}
