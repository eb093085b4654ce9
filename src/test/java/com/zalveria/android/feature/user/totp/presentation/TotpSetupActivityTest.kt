/*
 * Covers TotpSetupActivity in two starts. Opened through openTwoFactorSettings for a new user, it
 * shows a secret whose current code turns two-factor on, while a shifted code is refused. Opened
 * for a user whose last known state has two-factor on, it first asks for a code in
 * TotpSetupVerificationFragment and only then moves on to TotpSetupFragment with a new secret. The
 * secret is read from the screen and fed to StubAuthServer.totpCode, so codes are computed the way
 * an authenticator app would compute them. A fixed AppInstanceId replaces the Firebase-derived
 * one.
 */
package com.zalveria.android.feature.user.totp.presentation

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.data.PersistentTotpTokenStorage
import com.zalveria.android.feature.user.totp.data.TotpInvalidCodeError
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.util.AppInstanceId
import com.zalveria.stub.StubAuthServer
import com.zalveria.test.await
import io.reactivex.Single
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.TotpTokenStorage
import unnamed.UserManager
import unnamed.openTwoFactorSettings

/** Turning two-factor on from its set-up screen, through the app's Koin wiring, against the auth stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TotpSetupActivityTest : TotpStandIn() {

    // The installation id comes from Firebase, which isn't initialised here.
    override val extraModules = arrayOf(module { single<AppInstanceId> { object : AppInstanceId { override fun getId() = Single.just("device-1") } } })

    @Test
    fun theIssuedSecretsCodeTurnsTwoFactorOnAndAWrongOneIsRefused() {
        auth.createUserWithEmailAndPassword("setup@example.com", "secret-1").await()
        val token = auth.currentUser!!.getIdToken(false).await().token!!
        // Opened as the paywall's two-factor dialog opens it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The host only records the start; the recorded intent is then used to build the screen,
        // so whatever it carries reaches TotpSetupActivity.
        host.openTwoFactorSettings()
        val controller = Robolectric.buildActivity(TotpSetupActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = controller.get()

        // The fragment is not necessarily in place right after setup, so it is polled for.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is TotpSetupFragment })
        val secret = activity.requireViewById<TextView>(R.id.text_copy)
        // No code can be computed until the issued secret is shown.
        assertTrue(idleUntil { secret.text.isNotEmpty() })
        // Reads the shown secret and the current time on each call.
        val code = { StubAuthServer.totpCode(secret.text.toString(), System.currentTimeMillis()) }
        val input = activity.requireViewById<EditText>(R.id.editText)
        val next = activity.requireViewById<Button>(R.id.button_next)

        // The shifted value is always a different six-digit code, e.g. 999999 becomes 499999.
        input.setText("%06d".format((code() + 500_000) % 1_000_000))
        next.performClick()
        // loop holds the view model's latest outcome; a wrong code turns it into a Failure.
        assertTrue(idleUntil { activity.viewModel.loop.value is Failure<*> })
        assertTrue((activity.viewModel.loop.value as Failure<*>).throwable is TotpInvalidCodeError)
        // The refused code must not enable anything on the server or close the screen.
        assertFalse(server.isTotpEnabled(token))
        assertFalse(activity.isFinishing)

        input.setText("%06d".format(code()))
        next.performClick()
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The right code enables two-factor for this user's token.
        assertTrue(server.isTotpEnabled(token))
        // The device's TOTP token, which authReq sends from now on.
        assertNotNull((GlobalContext.get().get<TotpTokenStorage>() as PersistentTotpTokenStorage).token)
        controller.destroy()
    }

    @Test
    fun withTwoFactorOnTheCurrentCodeComesBeforeANewSecret() {
        auth.createUserWithEmailAndPassword("again@example.com", "secret-1").await()
        // The signed-in user as the server last answered: two-factor is on.
        GlobalContext.get().get<UserManager>().userSubject.onNext(
            Success(UserModel(UUID.randomUUID(), auth.currentUser!!.uid, enabled2fa = true, isAnonymous = false,
                email = "again@example.com", displayName = null, photoUrl = null, providers = listOf("password")))
        )
        val controller = Robolectric.buildActivity(TotpSetupActivity::class.java).setup()
        val activity = controller.get()
        // With two-factor on, the first fragment asks for a code instead of showing a secret.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is TotpSetupVerificationFragment })

        // 123456 is not derived from any secret; the test only checks that sending it moves the
        // screen on.
        activity.requireViewById<EditText>(R.id.editText).setText("123456")
        activity.requireViewById<Button>(R.id.button_next).performClick()
        // Sending the code must replace the verification fragment with TotpSetupFragment.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is TotpSetupFragment })
        // A new secret must then be shown.
        assertTrue(idleUntil { activity.requireViewById<TextView>(R.id.text_copy).text.isNotEmpty() })
        controller.destroy()
    }
}
