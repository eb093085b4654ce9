package com.zalveria.android.feature.user.profile.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.presentation.TotpSetupActivity
import com.zalveria.android.model.Success
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.ui.preference.ExtendedSwitchPreference
import com.zalveria.android.ui.profile.ProfileActivity
import com.zalveria.test.StartedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ShowDialogEffect
import unnamed.UserManager

/** The profile's two-factor switch from the app's start: it opens the two-factor set-up. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class ProfileTwoFactorTest : StartedApp() {

    @After
    fun forgetAuthUrl() {
        System.clearProperty("zalveria.auth.url")
    }

    @Test
    fun theSwitchOpensTheSetUpAndIsPutBackWhenItEndsWithoutResult() {
        System.setProperty("zalveria.auth.url", "http://127.0.0.1:${authServer.port}")
        FirebaseAuth.getInstance().useEmulator("127.0.0.1", authServer.port)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val users = GlobalContext.get().get<UserManager>()
        await("an anonymous user") { (users.callback.value as? Success)?.data?.isAnonymous == true }
        users.handle(ShowDialogEffect("tfa@example.com", "secret-pass2"))
        await("the signed-up user") { (users.callback.value as? Success)?.data?.email != null }
        while (shadowOf(main).nextStartedActivity != null) Unit

        // the drawer's profile row
        val navigation = main.findViewById<NavigationView>(R.id.navigation_view)!!
        (navigation.parent as DrawerLayout).apply {
            openDrawer(GravityCompat.START, false)
            navigation.menu.performIdentifierAction(R.id.navigation_item_profile, 0)
            closeDrawer(GravityCompat.START, false)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = profile.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
        val row = fragment.findPreference<ExtendedSwitchPreference>("2fa_setup")!!
        val switch = {
            profile.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            row.switchView
        }
        await("the profile") { fragment.findPreference<Preference>("email")?.summary == "tfa@example.com" && switch() != null }
        assertFalse(switch()!!.isChecked)

        // on: the set-up opens for its result; left without one, the switch goes back off
        switch()!!.performClick()
        val setup = shadowOf(profile).nextStartedActivityForResult
        assertEquals(TotpSetupActivity::class.java.name, setup.intent.component?.className)
        Robolectric.buildActivity(TotpSetupActivity::class.java, setup.intent).setup()
        shadowOf(profile).receiveResult(setup.intent, Activity.RESULT_CANCELED, null)
        assertFalse(switch()!!.isChecked)
    }
}
