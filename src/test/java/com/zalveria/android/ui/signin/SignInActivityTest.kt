/*
 * Checks SignInFragment and PasswordResetFragment against the auth server and the server. A wrong
 * password shows the error and keeps the anonymous user. The right password signs back into the
 * same uid, and the server's latest authReq token then equals the user's current ID token. A reset
 * link is refused for an unknown address and sent for a known one. Accounts are made by handling
 * ShowDialogEffect through userManager, and the first test returns to an anonymous user with
 * signOut followed by OpenDepositEffect.
 */
package com.zalveria.android.ui.signin

import android.app.Activity
import com.zalveria.android.R
import com.zalveria.test.SignedOutApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.OpenDepositEffect
import unnamed.ShowDialogEffect
import unnamed.SignInBinding

/** The sign-in screen (email and password) on the app's Koin wiring, against the socket and sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignInActivityTest : SignedOutApp() {

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneSignsIn() {
        // A registered account, then an anonymous user on this device.
        userManager.userResource.subscribe()
        idleUntil { user()?.isAnonymous == true }
        userManager.handle(ShowDialogEffect("ann@example.com", "secret-pass1"))
        idleUntil { user()?.email == "ann@example.com" }
        // Kept to show that signing in returns the same account rather than a new one.
        val uid = user()!!.uid
        auth.signOut()
        // After signOut, handling OpenDepositEffect is what the next wait expects to bring back an
        // anonymous user.
        userManager.handle(OpenDepositEffect)
        idleUntil { user()?.isAnonymous == true }

        val controller = Robolectric.buildActivity(SignInActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as SignInFragment
        val binding: SignInBinding = fragment.requireBinding()

        binding.email.setText("ann@example.com")
        binding.password.setText("wrong-pass")
        binding.btnSignIn.performClick()
        idleUntil { binding.layoutPassword.error != null }
        // The error is compared with the resource string, so changing that string changes what is
        // expected here.
        assertEquals(activity.getString(R.string.error_invalid_password), binding.layoutPassword.error.toString())
        assertFalse(activity.isFinishing)
        // A failed sign-in leaves the anonymous user in place.
        assertTrue(user()!!.isAnonymous)

        binding.password.setText("secret-pass1")
        binding.btnSignIn.performClick()
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(uid, user()!!.uid)
        // The latest authReq carries the current ID token (each authReq first refreshes it).
        idleUntil {
            // false lets Firebase return its cached token while that token is still valid, and the
            // inner wait completes the task before its result is read.
            val token = auth.currentUser!!.getIdToken(false)
            idleUntil { token.isComplete }
            // lastOrNull gives null until the server has received an authReq, so the outer wait
            // keeps polling.
            server.authTokens.lastOrNull() == token.result.token
        }
        controller.destroy()
    }

    @Test
    fun resetLinkIsRefusedForAnUnknownEmailAndSentForAKnownOne() {
        userManager.userResource.subscribe()
        idleUntil { user()?.isAnonymous == true }
        userManager.handle(ShowDialogEffect("bob@example.com", "secret-pass2"))
        idleUntil { user()?.email == "bob@example.com" }

        val controller = Robolectric.buildActivity(SignInActivity::class.java).setup()
        val activity = controller.get()
        (activity.supportFragmentManager.findFragmentById(R.id.container) as SignInFragment).requireBinding().btnResetPassword.performClick()
        // The switch to PasswordResetFragment happens after the click has been processed, so the
        // test waits for it.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is PasswordResetFragment }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as PasswordResetFragment
        val binding = fragment.requireBinding()

        binding.email.setText("nobody@example.com")
        binding.btnReset.performClick()
        idleUntil { binding.layoutEmail.error != null }
        assertEquals(activity.getString(R.string.error_email_does_not_exist), binding.layoutEmail.error.toString())

        binding.email.setText("bob@example.com")
        binding.btnReset.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is SignInFragment }
        // Each sent mail is recorded as a kind and an address, and last() is the mail from this
        // reset.
        assertEquals("PASSWORD_RESET:bob@example.com", authServer.sentMail.last())
        controller.destroy()
    }
}
