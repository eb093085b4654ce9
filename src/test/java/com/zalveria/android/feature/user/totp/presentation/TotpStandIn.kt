package com.zalveria.android.feature.user.totp.presentation

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.stub.StubAuthServer
import com.zalveria.test.startApp
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.Shadows.shadowOf

/** The set-up of the two-factor screens' tests: the auth stand-in, no one signed in, and the app's Koin (then [extraModules]). */
abstract class TotpStandIn {
    protected val server = StubAuthServer()
    protected lateinit var auth: FirebaseAuth

    /** Modules started after the app's (a test's stand-ins for what doesn't run here). */
    protected open val extraModules: Array<Module> = emptyArray()

    @Before
    fun startAuthStandIn() {
        server.start(0)
        System.setProperty("zalveria.auth.url", "http://127.0.0.1:${server.port}")
        auth = FirebaseAuth.getInstance().apply {
            useEmulator("127.0.0.1", server.port)
            signOut()
        }
        startApp(*extraModules)
    }

    @After
    fun stopAuthStandIn() {
        stopKoin()
        auth.signOut()
        server.stop()
        System.clearProperty("zalveria.auth.url")
    }

    /** Runs the main looper, its clock going on, until [done], for at most 14 seconds; whether it came. */
    protected fun idleUntil(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}
