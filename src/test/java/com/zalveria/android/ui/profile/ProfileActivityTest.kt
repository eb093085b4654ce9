/*
 * Checks the profile screen's actions against the auth server: signing out, resending
 * verification, deleting the account and changing the email. openProfile is the shared setup. It
 * subscribes to userResource, waits for an anonymous user, hands userManager a ShowDialogEffect
 * with an email and password, and waits until the current user carries that email. It then opens
 * ProfileActivity and waits until the email preference shows the address. Each test destroys the
 * controller it got from openProfile.
 */
package com.zalveria.android.ui.profile

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.zalveria.android.R
import com.zalveria.android.ui.dialog.EmailChangeDialogFragment
import com.zalveria.test.SignedOutApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AuthErrorEffect
import unnamed.VerificationNewEmailSent
import unnamed.ShowDialogEffect

/** The profile screen on the app's Koin wiring, against the socket and sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileActivityTest : SignedOutApp() {

    /** A signed-up account with the profile screen open on it. */
    private fun openProfile(email: String): Pair<ActivityController<ProfileActivity>, PreferenceFragmentCompat> {
        // Subscribing to userResource comes before the wait for an anonymous user.
        userManager.userResource.subscribe()
        idleUntil { user()?.isAnonymous == true }
        // deletedAccountIsGoneFromTheAuthServer and emailChangeNeedsTheRightPassword reuse this
        // password, so changing it here means changing them too.
        userManager.handle(ShowDialogEffect(email, "secret-pass4"))
        idleUntil { user()?.email == email }
        val controller = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
        // The title fills in later, so the screen is returned only once it shows the email.
        idleUntil { fragment.findPreference<Preference>("email")?.title == email }
        return controller to fragment
    }

    private fun PreferenceFragmentCompat.click(key: String) {
        // Calls the tree click handler directly, and findPreference(key)!! throws if the screen
        // has no preference with that key.
        onPreferenceTreeClick(findPreference(key)!!)
    }

    @Test
    fun signOutAfterConfirmingLeavesTheAccountAndClosesTheScreen() {
        val (controller, fragment) = openProfile("dan@example.com")
        // The uid is kept to show that sign-out ends with a different anonymous user.
        val uid = user()!!.uid

        // Sign-out asks for confirmation first, and the latest dialog's positive button gives it.
        fragment.click("sign_out")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { controller.get().isFinishing }
        assertTrue(user()!!.isAnonymous)
        assertNotEquals(uid, user()!!.uid)
        controller.destroy()
    }

    @Test
    fun unverifiedEmailOffersResendAndTellsWhereItWent() {
        val (controller, fragment) = openProfile("gus@example.com")
        assertEquals("Email not verified", fragment.findPreference<Preference>("email")!!.summary)
        assertTrue(fragment.findPreference<Preference>("resend_email")!!.isVisible)

        fragment.click("resend_email")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Verification email sent" }
        controller.destroy()
    }

    @Test
    fun deletedAccountIsGoneFromTheAuthServer() {
        val (controller, fragment) = openProfile("eve@example.com")

        // No confirmation dialog is pressed here before the screen finishes, unlike sign-out.
        fragment.click("delete_account")
        idleUntil { controller.get().isFinishing }
        assertTrue(user()!!.isAnonymous)
        // The account no longer signs in.
        val signIn = auth.signInWithEmailAndPassword("eve@example.com", "secret-pass4")
        idleUntil { signIn.isComplete }
        // A finished but unsuccessful task shows that the server no longer accepts the deleted
        // account.
        assertFalse(signIn.isSuccessful)
        controller.destroy()
    }

    @Test
    fun emailChangeNeedsTheRightPassword() {
        val (controller, fragment) = openProfile("fay@example.com")
        // Effects are collected from the start, so the error from the first attempt is still
        // present when the second attempt runs.
        val effects = mutableListOf<Any>()
        userManager.effects.subscribe { effects += it }

        fun changeEmail(password: String) {
            fragment.click("change_email")
            // Waits until the dialog is actually showing, because the fragment and its dialog
            // appear after the click has been processed.
            idleUntil { fragment.childFragmentManager.fragments.any { it is EmailChangeDialogFragment && it.dialog?.isShowing == true } }
            // last picks the newest dialog fragment, since the first attempt's fragment may still
            // be in the list.
            val dialogFragment = fragment.childFragmentManager.fragments.last { it is EmailChangeDialogFragment } as EmailChangeDialogFragment
            dialogFragment.binding.email.setText("fay.new@example.com")
            dialogFragment.binding.password.setText(password)
            (dialogFragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        changeEmail("wrong-pass")
        idleUntil { effects.any { it is AuthErrorEffect } }
        // The wrong password leaves the account's email unchanged.
        assertEquals("fay@example.com", auth.currentUser!!.email)

        changeEmail("secret-pass4")
        // The effect is compared by equality, so it must carry the new address.
        idleUntil { effects.contains(VerificationNewEmailSent("fay.new@example.com")) }
        assertEquals("fay.new@example.com", auth.currentUser!!.email)
        controller.destroy()
    }
}
