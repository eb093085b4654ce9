/*
 * Runs the full application class from MainActivity, signs a user up through UserManager, reaches
 * the profile through the navigation drawer and toggles its two-factor switch on and then off.
 * Each toggle starts a screen for a result. enterCode builds that screen from the recorded intent,
 * types a six-digit code from StubAuthServer.totpCode and hands RESULT_OK back to the profile. The
 * test then checks both authServer's state for the user's token and the switch. The auth URL
 * property and the Firebase emulator point the app at authServer; forgetAuthUrl clears the
 * property so later tests in the same JVM do not inherit it.
 */
package com.zalveria.android.feature.user.profile.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.presentation.TotpDisableActivity
import com.zalveria.android.feature.user.totp.presentation.TotpSetupActivity
import com.zalveria.android.model.Success
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.ui.preference.ExtendedSwitchPreference
import com.zalveria.android.ui.profile.ProfileActivity
import com.zalveria.stub.StubAuthServer
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ShowDialogEffect
import unnamed.UserManager

/** The profile's two-factor switch from the app's start: on by the set-up screen, off by the disable screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class ProfileTwoFactorTest : StartedApp() {

    @After
    fun forgetAuthUrl() {
        System.clearProperty("zalveria.auth.url")
    }

    /** The screen that [activity] opened for a result: [code] (of that screen, "" until it can tell) typed and sent, its RESULT_OK handed back. */
    private fun <A : Activity> enterCode(activity: Activity, screen: Class<A>, code: (A) -> String): A {
        // The last activity the caller started for a result must be the expected screen class, or
        // the helper fails at once.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(screen.name, started.intent.component?.className)
        val opened = Robolectric.buildActivity(screen, started.intent).setup().get()
        // code is called on every poll, so it must return "" until the screen has what it needs;
        // the field must also be enabled before typing.
        await("${screen.simpleName}'s form") { opened.findViewById<EditText>(R.id.editText)?.isEnabled == true && code(opened).isNotEmpty() }
        // code is called again here, so the typed value is computed at typing time rather than
        // taken from the last poll.
        opened.requireViewById<EditText>(R.id.editText).setText(code(opened))
        opened.requireViewById<Button>(R.id.button_next).performClick()
        await("${screen.simpleName} done") { opened.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(opened).resultCode)
        // receiveResult passes RESULT_OK back to the opener with the intent that started the
        // screen, which is what lets the profile update its switch.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        // The opened screen is returned so the caller can keep interacting with it, as the
        // install-row check does.
        return opened
    }

    @Test
    fun theSwitchTurnsTwoFactorOnByTheSetUpAndOffByTheDisableScreen() {
        // Set before any of the app's screens are built.
        System.setProperty("zalveria.auth.url", "http://127.0.0.1:${authServer.port}")
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val users = GlobalContext.get().get<UserManager>()
        // The app starts with an anonymous user; credentials are handed to UserManager only once
        // that user exists.
        await("an anonymous user") { (users.userSubject.value as? Success)?.data?.isAnonymous == true }
        users.handle(ShowDialogEffect("tfa@example.com", "secret-pass2"))
        await("the signed-up user") { (users.userSubject.value as? Success)?.data?.email != null }
        // Drains every activity started so far, so the next nextStartedActivity read is the one
        // the profile row starts.
        while (shadowOf(main).nextStartedActivity != null) Unit

        // the drawer's profile row
        val navigation = main.findViewById<NavigationView>(R.id.navigation_view)!!
        (navigation.parent as DrawerLayout).apply {
            // Passing false turns animation off, so the drawer opens and closes at once.
            openDrawer(GravityCompat.START, false)
            navigation.menu.performIdentifierAction(R.id.navigation_item_profile, 0)
            closeDrawer(GravityCompat.START, false)
        }
        // Runs the queued main-thread work, so the profile's start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = profile.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
        val row = fragment.findPreference<ExtendedSwitchPreference>("2fa_setup")!!
        // Every call measures and lays out the whole window at exactly 1080x1920, which binds the
        // preference rows; switchView is only non-null after such a pass, and each read reflects
        // the row's current state.
        val switch = {
            profile.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            row.switchView
        }
        // Waits until the profile shows the signed-up email and the row has been bound with its
        // switch.
        await("the profile") { fragment.findPreference<Preference>("email")?.title == "tfa@example.com" && switch() != null }
        assertFalse(switch()!!.isChecked)
        // The ID token is the key that authServer's isTotpEnabled checks use for this user.
        val token = auth.currentUser!!.getIdToken(false).await().token!!

        // on: the set-up shows the secret, whose code turns two-factor on
        switch()!!.performClick()
        var secret = ""
        val setUp = enterCode(profile, TotpSetupActivity::class.java) {
            secret = it.findViewById<TextView>(R.id.text_copy)?.text?.toString().orEmpty()
            // Copies the shown secret into the outer variable for the disable step; until the
            // secret appears, "" keeps enterCode waiting. %06d pads with zeros, so 4321 becomes
            // 004321.
            if (secret.isEmpty()) "" else "%06d".format(StubAuthServer.totpCode(secret, System.currentTimeMillis()))
        }
        // its install rows open the authenticators' store pages
        for ((row, app) in listOf(R.id.install_google to "com.google.android.apps.authenticator2", R.id.install_microsoft to "com.azure.authenticator")) {
            setUp.requireViewById<View>(row).performClick()
            assertEquals("market://details?id=$app", shadowOf(setUp).nextStartedActivity.dataString)
        }
        assertTrue(authServer.isTotpEnabled(token))
        assertTrue(switch()!!.isChecked)

        // off: the disable screen takes the authenticator's code
        switch()!!.performClick()
        // Computes the current code from the secret captured during set-up, as the authenticator
        // app would.
        enterCode(profile, TotpDisableActivity::class.java) { "%06d".format(StubAuthServer.totpCode(secret, System.currentTimeMillis())) }
        assertFalse(authServer.isTotpEnabled(token))
        assertFalse(switch()!!.isChecked)
    }
}
