/*
 * Opens SignInActivity with the signup extra and checks SignUpFragment. A taken address sets the
 * email field's helper text and keeps the button off, while a free one enables it. Signing up
 * turns the existing anonymous user into the new email account, keeping its uid, and the server's
 * last authReq token then matches the user's current ID token.
 */
package com.zalveria.android.ui.signin

import android.app.Activity
import android.content.Intent
import com.zalveria.android.R
import com.zalveria.test.SignedOutApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.OpenDepositEffect
import unnamed.ShowDialogEffect

/** Sign-up in SignInActivity on the app's Koin wiring, against the socket and sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignUpFragmentTest : SignedOutApp() {

    @Test
    fun takenEmailKeepsTheButtonOffAndAFreeOneMakesANewSignedInAccount() {
        // An account already holds ann@example.com; this device then has an anonymous user.
        userManager.userResource.subscribe()
        idleUntil { user()?.isAnonymous == true }
        userManager.handle(ShowDialogEffect("ann@example.com", "secret-pass1"))
        idleUntil { user()?.email == "ann@example.com" }
        auth.signOut()
        userManager.handle(OpenDepositEffect)
        idleUntil { user()?.isAnonymous == true }
        // Kept to show that sign-up upgrades this user instead of creating a new uid.
        val anonymousUid = user()!!.uid

        // The signup extra makes the activity show SignUpFragment, and the cast below throws
        // otherwise.
        val intent = Intent(RuntimeEnvironment.getApplication(), SignInActivity::class.java).putExtra("signup", true)
        val controller = Robolectric.buildActivity(SignInActivity::class.java, intent).setup()
        val activity = controller.get()
        val binding = (activity.supportFragmentManager.findFragmentById(R.id.container) as SignUpFragment).requireBinding()

        binding.email.setText("ann@example.com")
        binding.password.setText("Secret-pass2")
        // The taken-address check answers later, and its helper text is the sign that the answer
        // has arrived.
        idleUntil { binding.layoutEmail.helperText != null }
        assertFalse(binding.btnSignUp.isEnabled)

        binding.email.setText("cleo@example.com")
        // Changing to a free address clears the block, so the button turns on.
        idleUntil { binding.btnSignUp.isEnabled }
        binding.btnSignUp.performClick()
        idleUntil { activity.isFinishing && user()?.email == "cleo@example.com" }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The anonymous user became the account, and authReq carries its current ID token.
        assertEquals(anonymousUid, user()!!.uid)
        // The account is no longer anonymous, yet it keeps the uid it had as the anonymous user.
        assertFalse(user()!!.isAnonymous)
        // Uses the same token wait as the sign-in test: the inner wait completes the token task,
        // and the outer wait polls the server's last token.
        idleUntil {
            val token = auth.currentUser!!.getIdToken(false)
            idleUntil { token.isComplete }
            server.authTokens.lastOrNull() == token.result.token
        }
        controller.destroy()
    }
}
