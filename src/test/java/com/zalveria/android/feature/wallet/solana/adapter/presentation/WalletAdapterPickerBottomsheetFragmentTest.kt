package com.zalveria.android.feature.wallet.solana.adapter.presentation

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.test.awaitMain
import com.zalveria.test.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wallet adapter picker: no wallet app on the device, then one that answers the association link. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletAdapterPickerBottomsheetFragmentTest {

    @Before
    fun setUp() {
        startApp()
    }

    @After
    fun tearDown() = stopKoin()

    private fun showPicker(): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = WalletAdapterPickerBottomsheetFragment()
        picker.show(activity.supportFragmentManager, null)
        assertTrue(awaitMain { picker.view?.isShown == true })
        return picker.requireView()
    }

    @Test
    fun noWalletAppShowsNotFound() {
        val view = showPicker()
        val context = view.context
        assertEquals(context.getString(R.string.wallet_adapter_picker), view.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        val summary = view.findViewById<TextView>(R.id.dialog_summary)!!
        assertEquals(View.VISIBLE, summary.visibility)
        assertEquals(context.getString(R.string.wallet_adapter_not_found), summary.text.toString())
        assertNull(view.findViewById<RecyclerView>(R.id.dialog_list)!!.adapter)
    }

    @Test
    fun installedWalletAppIsListed() {
        val app = ApplicationInfo().apply { packageName = "org.example.wallet"; name = "Wallet" }
        val activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "org.example.wallet.Associate"; applicationInfo = app }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("solana-wallet:/v1/associate/local")).addCategory(Intent.CATEGORY_BROWSABLE)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(link, ResolveInfo().apply { this.activityInfo = activityInfo; filter = IntentFilter(Intent.ACTION_VIEW) })

        val view = showPicker()
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.dialog_summary)!!.visibility)
        assertEquals(1, view.findViewById<RecyclerView>(R.id.dialog_list)!!.adapter!!.itemCount)
    }
}
