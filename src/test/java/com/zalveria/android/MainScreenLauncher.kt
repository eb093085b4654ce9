package com.zalveria.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.stub.StubServer
import com.zalveria.test.startForApp
import org.junit.AfterClass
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
 * The start command (README): starts the server stand-in and the app under Robolectric, opens the
 * main screen and prints what it shows - the visible texts of its view tree - and the screens the
 * start's gate opened over it. Not a test: Surefire runs it only when named, e.g.
 * `mvn -B test -Dtest=MainScreenLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class MainScreenLauncher {

    companion object {
        private val server = StubServer()

        // The application reads the socket address when it starts.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("zalveria.socket.url")
        }
    }

    @Test
    fun printMainScreen() {
        val states = GlobalContext.get().get<ConnectionStateProvider>()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // a few seconds for the socket to connect and the first answers to arrive
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.stateRelay.value is Connected) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        println("== ${activity.javaClass.simpleName} (socket: ${states.stateRelay.value})")
        printTexts(activity.window.decorView, 1)
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        println("== screens the start opened over it: $opened")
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
