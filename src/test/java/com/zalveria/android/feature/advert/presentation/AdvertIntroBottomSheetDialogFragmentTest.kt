/*
 * Starts Koin with all app modules against the Robolectric application and shows the intro sheet
 * in a bare AppCompatActivity, as the start's gate would. The test checks that the picture is
 * visible with its Glide request attached and that the expand icon is hidden. It also checks that
 * showing the sheet cleared the repository's preference flag, so the gate then returns null, and
 * that the apply button dismisses the sheet. tearDown stops Koin so each test can start its own.
 */
package com.zalveria.android.feature.advert.presentation

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppModules
import unnamed.VideoAdvertIntroRepository

/** The video advert intro as the start's gate shows it on the main screen: once, with its picture, closed by its button. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AdvertIntroBottomSheetDialogFragmentTest {

    @After
    fun tearDown() {
        // startKoin cannot start while another Koin context is running, so it is stopped after
        // each test.
        stopKoin()
    }

    @Test
    fun introShowsOnceAndApplyClosesIt() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }.koin
        val repository = koin.get<VideoAdvertIntroRepository>()
        // The default of true means a missing key also counts as "should show".
        assertTrue(repository.preferences.getBoolean("ShouldShowVideoAdvertIntroDialog", true))

        // The app theme is set on the activity before setup() runs onCreate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppThemeDark_NoActionBar) }.setup().get()
        // The sheet is built through the fragment manager's factory, as it would be on restore,
        // and not with its constructor.
        val sheet = activity.supportFragmentManager.fragmentFactory
            .instantiate(activity.classLoader, AdvertIntroBottomSheetDialogFragment::class.java.name)
            as AdvertIntroBottomSheetDialogFragment
        sheet.show(activity.supportFragmentManager, "VIDEO_ADVERT_INTRO_DIALOG")
        // Runs show's fragment transaction so the sheet's binding exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, sheet.binding.image.visibility)
        // its picture is asked for
        val request = sheet.binding.image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertTrue("$request", "model=https://assets.example/promo/higher_feature_limits_var-01.png" in "$request")
        assertEquals(View.GONE, sheet.binding.expandIcon.visibility)
        // Shown once: the sheet cleared the flag, so the gate does not show it again.
        assertFalse(repository.preferences.getBoolean("ShouldShowVideoAdvertIntroDialog", true))
        // null means the gate shows nothing once the flag is cleared.
        assertNull(repository.showVideoAdvertIntroDialog(activity))

        sheet.binding.buttonApply.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // isAdded is false once the apply button has dismissed the sheet.
        assertFalse(sheet.isAdded)
    }
}
