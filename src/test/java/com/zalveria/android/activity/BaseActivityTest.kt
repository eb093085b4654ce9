package com.zalveria.android.activity

import android.os.Looper
import android.widget.TextView
import com.zalveria.android.R
import com.google.android.material.R as MaterialR
import com.zalveria.android.feature.user.totp.presentation.Lock2faActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.error.response.Confirm2faRequired
import com.zalveria.android.util.UserModelError
import com.zalveria.test.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppModules
import unnamed.OnPlanChanged
import unnamed.ProLiteDialog
import unnamed.UserManager
import unnamed.UserStatus

/** The user-state rules every screen gets from BaseActivity: 2FA lock, error snackbar, Pro Lite notice. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    class Screen : BaseActivity()

    private lateinit var userManager: UserManager

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.core)
        }
        userManager = GlobalContext.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    /** The user stream is read on the computation scheduler; waits until the screen has seen it. */
    private fun errorShown(activity: Screen): Boolean {
        val text = activity.findViewById<TextView>(MaterialR.id.snackbar_text) ?: return false
        return text.isShown && text.text == activity.getString(R.string.something_went_wrong)
    }

    @Test
    fun failures() {
        val activity = Robolectric.buildActivity(Screen::class.java).setup().get()

        userManager.userSubject.onNext(Failure(UserModelError(RuntimeException("boom"))))
        awaitMain(20) { errorShown(activity) }
        assertTrue(errorShown(activity))
        assertNull(shadowOf(activity).nextStartedActivity)

        // the next result clears the error
        userManager.userSubject.onNext(Success(null))
        awaitMain(20) { !errorShown(activity) }
        assertFalse(errorShown(activity))

        // a request that needs the 2FA code opens the 2FA lock screen instead of a snackbar
        userManager.userSubject.onNext(Failure(UserModelError(Confirm2faRequired("2FA_REQUIRED", null, null))))
        var started: android.content.Intent? = null
        awaitMain(20) { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Lock2faActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun onlyAChangeToProLiteShowsTheProLiteNotice() {
        Robolectric.buildActivity(Screen::class.java).setup().get()
        // the screen subscribes to the effects on the computation scheduler; each effect then reaches it through the main looper
        assertTrue("no subscriber", awaitMain(20) { userManager.effectsSubject.hasObservers() })

        userManager.effectsSubject.onNext(OnPlanChanged(UserStatus.Free, UserStatus.Pro))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        userManager.effectsSubject.onNext(OnPlanChanged(UserStatus.Free, UserStatus.ProLite))
        awaitMain(20) { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog() is ProLiteDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
