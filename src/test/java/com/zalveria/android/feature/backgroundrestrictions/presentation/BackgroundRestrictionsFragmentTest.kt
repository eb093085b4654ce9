/*
 * Serves a two-vendor list from a local HTTP server and points the app at it through a system
 * property before any test runs. The test fakes a Samsung device, signs in anonymously against the
 * auth emulator and opens the advanced alert form. It lays out the form's list by hand so that the
 * learn-more row exists, then clicks it. Finally it checks that the guide shows Samsung's entry as
 * plain text and that its button starts a page view.
 */
package com.zalveria.android.feature.backgroundrestrictions.presentation

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditActivity
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import java.net.InetSocketAddress
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The background restrictions guide as the advanced alert form's "learn more" opens it: the device maker's entry of the vendor list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class BackgroundRestrictionsFragmentTest : StartedApp() {

    /**
     * The server and property live for the whole class: they are started once before the first
     * test and stopped after the last.
     */
    companion object {
        // the vendor list, in dontkillmyapp.com's form, served on this machine
        private val vendors = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Each request gets the same body; Google's entry should not match the faked maker,
            // while Samsung's fields carry HTML markup.
            createContext("/output.json") { exchange ->
                val body = """{"vendors":[
                    {"name":"Google","manufacturer":["google"],"url":"/google","award":0,"position":10,"explanation":"Stock Android.","user_solution":"Nothing to do.","developer_solution":""},
                    {"name":"Samsung","manufacturer":["samsung"],"url":"/samsung","award":5,"position":1,"explanation":"<p>Samsung puts <b>unused apps</b> to sleep.</p>","user_solution":"<p>Add the app to Never sleeping apps.</p>","developer_solution":""}
                ]}""".toByteArray()
                // Port 0 above lets the system pick a free port; the header's length is the body's
                // byte count, so the client reads exactly those bytes.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }

        @BeforeClass
        @JvmStatic
        fun startVendors() {
            vendors.start()
            // The property is set after start, when the real port can be read back from the
            // server's address.
            System.setProperty("zalveria.backgroundrestrictions.url", "http://127.0.0.1:${vendors.address.port}/output.json")
        }

        @AfterClass
        @JvmStatic
        fun stopVendors() {
            // stop(0) waits for no open exchange, and clearing the property keeps later classes
            // from using a stopped server.
            vendors.stop(0)
            System.clearProperty("zalveria.backgroundrestrictions.url")
        }
    }

    /**
     * Lists this view and all of its descendants depth-first, the view itself first; a view that
     * is not a group yields only itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun learnMoreOnTheAlertFormShowsTheDeviceMakersRestrictions() {
        // The served list names makers in lowercase, so the guide's lookup must match "Samsung" to
        // "samsung" for this test to pass.
        ShadowBuild.setManufacturer("Samsung")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val activity = Robolectric.buildActivity(
            AdvAlertEditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AdvAlertEditActivity::class.java)
                .putExtra("key_instrument_id", InstrumentId("BINANCE", "BTCUSDT"))
                .putExtra("trendline", null as Parcelable?)
                .putExtra("screen", Analytics.Screen.AlertList)
        ).setup().get()
        val form = activity.supportFragmentManager.fragments.single() as AdvAlertEditFragment
        // Waits until the view model holds a Success whose symbolTitle is set, meaning the form
        // has loaded.
        await("form") { (form.getViewModel().state.value as? Success)?.data?.symbolTitle != null }

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A RecyclerView creates its rows only once it is measured and laid out; the 4000-pixel
        // height limit leaves room for the learn-more row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // single fails if the button is missing or appears more than once.
        list.all().single { it.id == R.id.button_restrictions_learn_more }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The guide is looked for among the form's child fragments, not the activity's.
        val guide = form.childFragmentManager.fragments.filterIsInstance<BackgroundRestrictionsFragment>().single()
        await("guide") { guide.binding.title.text.toString() == "Samsung" }
        // trim drops the whitespace left around the text once the <p> markup becomes plain text.
        assertEquals("Samsung puts unused apps to sleep.", guide.binding.description.text.toString().trim())
        assertEquals("Add the app to Never sleeping apps.", guide.binding.message.text.toString().trim())
        assertTrue(!guide.binding.progress.isShown)

        // the button opens the maker's full page
        guide.binding.button.performClick()
        // The next recorded started intent is read; if there is none it is null and the check
        // below throws.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://dontkillmyapp.com/samsung?app=SampleApp", page.dataString)
    }
}
