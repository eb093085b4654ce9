/*
 * Sets up an account with two-factor on through TotpAuthService, signs out, then signs in through
 * SignInActivity and checks that the failure carries Confirm2faRequired. Lock2faActivity is then
 * opened directly. A wrong code shows the invalid-code error and keeps the screen open; the right
 * code finishes it with RESULT_OK and stores a TOTP token, the same one that server recorded on
 * its last auth request. server.twoFactor is linked to authServer in the initializer, and a fixed
 * AppInstanceId comes in through extraModules. The local await blocks on a Single by calling
 * idleUntil until its value or error arrives.
 */
package com.zalveria.android.feature.user.totp.presentation

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.data.PersistentTotpTokenStorage
import com.zalveria.android.model.Failure
import com.zalveria.android.network.websocket.error.response.Confirm2faRequired
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.ui.signin.SignInFragment
import com.zalveria.android.util.AppInstanceId
import com.zalveria.stub.StubAuthServer
import com.zalveria.test.SignedOutApp
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.OpenDepositEffect
import unnamed.ShowDialogEffect
import unnamed.TotpAuthService
import unnamed.TotpTokenStorage

/** Signing in with two-factor on: the code screen of the two-factor lock, against the socket and sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class Lock2faActivityTest : SignedOutApp() {

    init {
        // Linked in the initializer, so it is in place before any test body runs.
        server.twoFactor = authServer
    }

    // The installation id comes from Firebase, which isn't initialised here.
    override val extraModules = arrayOf(module { single<AppInstanceId> { object : AppInstanceId { override fun getId() = Single.just("device-1") } } })

    /**
     * The value or the error goes into one AtomicReference. A Throwable is rethrown and anything
     * else is returned as T. RxJava 2 forbids null values, so a null reference can only mean that
     * no answer has arrived yet.
     */
    private fun <T : Any> Single<T>.await(): T {
        val result = AtomicReference<Any>()
        subscribe({ result.set(it) }, { result.set(it) })
        idleUntil { result.get() != null }
        @Suppress("UNCHECKED_CAST")
        return (result.get() as? Throwable)?.let { throw it } ?: result.get() as T
    }

    @Test
    fun signInWithTwoFactorOnAsksTheCodeAndTheRightOneFinishesIt() {
        // An account with two-factor on (set up on another device), then an anonymous user here.
        userManager.userResource.subscribe()
        idleUntil { user()?.isAnonymous == true }
        userManager.handle(ShowDialogEffect("tfa@example.com", "secret-pass1"))
        idleUntil { user()?.email == "tfa@example.com" }
        val totp = koin.get<TotpAuthService>()
        // Set up for a device id other than device-1, so this device holds no TOTP token when it
        // signs in below.
        val setup = totp.setup("other-device", null).await()
        // Confirming with the current code of the issued secret turns two-factor on for the
        // account.
        totp.confirm(setup.setupToken!!, StubAuthServer.totpCode(setup.secret, System.currentTimeMillis())).await()
        auth.signOut()
        userManager.handle(OpenDepositEffect)
        // After signOut and the handled effect, the test waits for an anonymous user again before
        // it opens the sign-in screen.
        idleUntil { user()?.isAnonymous == true }

        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup()
        val binding = (signIn.get().supportFragmentManager.findFragmentById(R.id.container) as SignInFragment).requireBinding()
        binding.email.setText("tfa@example.com")
        binding.password.setText("secret-pass1")
        binding.btnSignIn.performClick()
        // The sign-in screen finishes even though the sign-in ends in a failure, which is read
        // next.
        idleUntil { signIn.get().isFinishing }
        // The server asks for the code: the user's failure is Confirm2faRequired, which opens the lock.
        assertTrue((userManager.userSubject.value as Failure).throwable.cause is Confirm2faRequired)
        // The auth request carried no TOTP token, since none was stored for this device.
        assertNull(server.authTotpTokens.last())

        val controller = Robolectric.buildActivity(Lock2faActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is TotpVerificationFragment)
        val code = activity.requireViewById<EditText>(R.id.code)
        val layoutCode = activity.requireViewById<TextInputLayout>(R.id.layout_code)
        val send = activity.requireViewById<Button>(R.id.btn_send)
        // Recomputed on each call, so the code matches the time at which it is typed.
        val right = { StubAuthServer.totpCode(setup.secret, System.currentTimeMillis()) }

        // Adding 500 000 modulo 1 000 000 always gives a different six-digit code; for example,
        // 123456 becomes 623456 and 700000 becomes 200000.
        code.setText("%06d".format((right() + 500_000) % 1_000_000))
        send.performClick()
        // Waits until the refusal shows on the field's layout.
        idleUntil { layoutCode.error != null }
        assertEquals(activity.getString(R.string.tfa_invalid_code_error), layoutCode.error.toString())
        assertFalse(activity.isFinishing)

        code.setText("%06d".format(right()))
        // Typing again clears the refusal.
        assertNull(layoutCode.error)
        send.performClick()
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("tfa@example.com", user()!!.email)
        // The screen's email line follows the user's resource.
        assertEquals("tfa@example.com", activity.requireViewById<TextView>(R.id.email).text.toString())
        assertTrue(user()!!.enabled2fa)
        // authReq carried this device's TOTP token, which is kept for the next ones.
        val token = (koin.get<TotpTokenStorage>() as PersistentTotpTokenStorage).token
        assertNotNull(token)
        // The stored token must be the one sent on the last auth request, showing that the
        // server's token is the one kept for later requests.
        assertEquals(token, server.authTotpTokens.last())
        controller.destroy()
        signIn.destroy()
    }
}
