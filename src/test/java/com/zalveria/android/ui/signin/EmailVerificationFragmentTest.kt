/*
 * Reaches EmailVerificationFragment the way the app does. An email account is created with an
 * unverified address and the terms are marked accepted. Then AppLifecycleManager's
 * onActivityStarted, called on a plain activity, queues a SignInActivity intent that carries the
 * address under email_verification. openVerification builds SignInActivity from that intent and
 * returns its controller and the fragment's binding. The tests then check that back stays on the
 * screen, resend, the re-check on resume, and logout.
 */
package com.zalveria.android.ui.signin

import android.app.Activity
import com.zalveria.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import com.zalveria.test.SignedOutApp
import org.koin.core.context.GlobalContext
import unnamed.TermsPreferences
import unnamed.ShowDialogEffect

/** Email verification in SignInActivity (as AppLifecycleManager opens it) on the app's Koin wiring, against the socket and sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EmailVerificationFragmentTest : SignedOutApp() {

    private fun openVerification(): Pair<org.robolectric.android.controller.ActivityController<SignInActivity>, unnamed.FragmentEmailVerificationBinding> {
        // A new, unverified email account on this device.
        userManager.userResource.subscribe()
        idleUntil { user()?.isAnonymous == true }
        userManager.handle(ShowDialogEffect("dan@example.com", "Secret-pass3"))
        idleUntil { user()?.email == "dan@example.com" }
        // Checked first so that the flow starts from an unverified address.
        assertEquals(false, user()!!.isEmailVerified)

        // The next activity start goes through AppLifecycleManager's gate, which opens the verification.
        GlobalContext.get().get<TermsPreferences>().termsAccepted = true
        // create() alone is enough, because onActivityStarted is then called by hand rather than
        // through start().
        val started = Robolectric.buildActivity(Activity::class.java).create().get()
        GlobalContext.get().get<AppLifecycleManager>().onActivityStarted(started)
        val intent = shadowOf(started).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, intent.component!!.className)
        assertEquals("dan@example.com", intent.getStringExtra("email_verification"))
        val controller = Robolectric.buildActivity(SignInActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.container) as EmailVerificationFragment
        return controller to fragment.requireBinding()
    }

    @Test
    fun theScreenEndsOnceTheResentLinkHasVerifiedTheEmail() {
        val (controller, binding) = openVerification()
        val activity = controller.get()
        // Back stays on the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back is swallowed, so the activity is not finishing.
        assertFalse(activity.isFinishing)

        binding.resend.performClick()
        // Waits for both the recorded mail and the hidden progress bar, so the resend has fully
        // finished before the next step.
        idleUntil { authServer.sentMail.contains("VERIFY_EMAIL:dan@example.com") && binding.progressBar.visibility != android.view.View.VISIBLE }
        assertFalse(activity.isFinishing)

        // Back from the mail app: the check finds the email verified.
        controller.pause().resume()
        // After the resume, the screen finishes only once the check sees the address as verified.
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(true, user()!!.isEmailVerified)
        controller.destroy()
    }

    @Test
    fun logoutLeavesTheAccountForANewAnonymousUser() {
        val (controller, binding) = openVerification()
        val uid = user()!!.uid
        binding.logout.performClick()
        idleUntil { controller.get().isFinishing && user()?.isAnonymous == true }
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // A different uid shows that logout leaves a new anonymous user rather than keeping the
        // old account.
        assertNotEquals(uid, user()!!.uid)
        controller.destroy()
    }
}
