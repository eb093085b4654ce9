/*
 * Creates a user through auth, turns two-factor on by calling the app's TotpApi directly, then
 * drives TotpDisableActivity first with a wrong code and then with the right one. Outcomes are
 * read from the TotpViewModel obtained through the container fragment, whose result becomes
 * Failure or Success, and from server's isTotpEnabled for the user's ID token. The wrong code must
 * leave two-factor on and the button enabled; the right one turns it off and finishes the screen.
 */
package com.zalveria.android.feature.user.totp.presentation

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.data.TotpInvalidCodeError
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.event.TotpConfirmRequest
import com.zalveria.android.feature.user.totp.data.event.TotpSetupRequest
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.stub.StubAuthServer
import com.zalveria.test.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.TotpApi
import unnamed.TotpViewModel

/** Turning two-factor off on its screen, through the app's Koin wiring, against the auth stand-in; done, the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TotpDisableActivityTest : TotpStandIn() {

    @Test
    fun aWrongCodeIsRefusedAndTheAuthenticatorsCodeTurnsTwoFactorOff() {
        auth.createUserWithEmailAndPassword("tfa@example.com", "secret-1").await()
        val token = auth.currentUser!!.getIdToken(false).await().token!!
        // Two-factor set up as the set-up screen does it, with the app's own TOTP client.
        val api = GlobalContext.get().get<TotpApi>()
        // blockingGet waits for the answer; data holds the secret and setupToken used below.
        val setup = api.setup(TotpBaseRequest(token, TotpSetupRequest("device-1", null))).blockingGet().data!!
        // Recomputed on each call, so each code is valid for the moment it is used.
        val code = { StubAuthServer.totpCode(setup.secret!!, System.currentTimeMillis()) }
        api.confirm(TotpBaseRequest(token, TotpConfirmRequest(setup.setupToken!!, code()))).blockingGet()
        // Precondition: two-factor is on before the screen opens, so turning it off is what the
        // test observes.
        assertTrue(server.isTotpEnabled(token))

        val activity = Robolectric.buildActivity(TotpDisableActivity::class.java).setup().get()
        val fragment: Fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // Resolved through the fragment, so it is the view model tied to the screen's fragment.
        val result = fragment.getViewModel<TotpViewModel>().result
        val input = activity.requireViewById<EditText>(R.id.editText)
        val next = activity.requireViewById<Button>(R.id.button_next)

        // (code + 500 000) mod 1 000 000 is always a different six-digit value, e.g. 000123
        // becomes 500123.
        input.setText("%06d".format((code() + 500_000) % 1_000_000))
        next.performClick()
        // idleUntil returns whether its condition was met, so a timeout fails this assert.
        assertTrue(idleUntil { result.value is Failure<*> })
        assertTrue((result.value as Failure<*>).throwable is TotpInvalidCodeError)
        // The button is enabled again after the refusal, so another code can be sent.
        assertTrue(next.isEnabled)
        // A refused code leaves the server's state unchanged.
        assertTrue(server.isTotpEnabled(token))

        input.setText("%06d".format(code()))
        next.performClick()
        assertTrue(idleUntil { result.value is Success<*> })
        // Only the right code turns two-factor off on the server.
        assertFalse(server.isTotpEnabled(token))
        // Done: the screen closes with RESULT_OK for the profile that opened it.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
