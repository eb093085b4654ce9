package com.zalveria.android.feature.user.totp.presentation

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.data.TotpInvalidCodeError
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.event.TotpConfirmRequest
import com.zalveria.android.feature.user.totp.data.event.TotpSetupRequest
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.stub.StubAuthServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppModules
import unnamed.TotpApi
import unnamed.TotpViewModel

/** Turning two-factor off on its screen, through the app's Koin wiring, against the auth stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TotpDisableActivityTest {

    private val server = StubAuthServer()
    private lateinit var auth: FirebaseAuth

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty("zalveria.auth.url", "http://127.0.0.1:${server.port}")
        auth = FirebaseAuth.getInstance().apply {
            useEmulator("127.0.0.1", server.port)
            signOut()
        }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        auth.signOut()
        server.stop()
        System.clearProperty("zalveria.auth.url")
    }

    private fun <T> Task<T>.await(): T {
        while (!isComplete) Thread.sleep(5)
        return result
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun aWrongCodeIsRefusedAndTheAuthenticatorsCodeTurnsTwoFactorOff() {
        auth.createUserWithEmailAndPassword("tfa@example.com", "secret-1").await()
        val token = auth.currentUser!!.getIdToken(false).await().token!!
        // Two-factor set up as the set-up screen does it, with the app's own TOTP client.
        val api = GlobalContext.get().get<TotpApi>()
        val setup = api.setup(TotpBaseRequest(token, TotpSetupRequest("device-1", null))).blockingGet().data!!
        val code = { StubAuthServer.totpCode(setup.secret!!, System.currentTimeMillis()) }
        api.confirm(TotpBaseRequest(token, TotpConfirmRequest(setup.setupToken!!, code()))).blockingGet()
        assertTrue(server.isTotpEnabled(token))

        val activity = Robolectric.buildActivity(TotpDisableActivity::class.java).setup().get()
        val fragment: Fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        val result = fragment.getViewModel<TotpViewModel>().result
        val input = activity.requireViewById<EditText>(R.id.editText)
        val next = activity.requireViewById<Button>(R.id.button_next)

        input.setText("%06d".format((code() + 500_000) % 1_000_000))
        next.performClick()
        assertTrue(idleUntil { result.value is Failure<*> })
        assertTrue((result.value as Failure<*>).throwable is TotpInvalidCodeError)
        assertTrue(next.isEnabled)
        assertTrue(server.isTotpEnabled(token))

        input.setText("%06d".format(code()))
        next.performClick()
        assertTrue(idleUntil { result.value is Success<*> })
        assertFalse(server.isTotpEnabled(token))
    }
}
