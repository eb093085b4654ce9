package com.zalveria.android.feature.wallet.setup.import_.presentation

import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.test.awaitMain
import com.zalveria.test.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.WalletModules

/** The seed phrase import screen, as the setup's navigation shows it, with the wallet module's view model. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletSetupImportFragmentTest {

    /** The toolbar host the setup screens run in (activity_wallet_setup). */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppThemeDark)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_wallet_setup)
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        }
    }

    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

    @Before
    fun setUp() {
        startApp(WalletModules.wallet)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun importRefusesWrongOrderThenAcceptsValidPhrase() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, host).commitNow()
        val nav = host.navController
        nav.graph = nav.createGraph(startDestination = "start") {
            fragment<Fragment>("start")
            fragment<WalletSetupImportFragment>("import")
        }
        nav.navigate("import")
        shadowOf(Looper.getMainLooper()).idle()

        val input = activity.findViewById<EditText>(R.id.edit_text)!!
        val container = activity.findViewById<TextInputLayout>(R.id.edit_text_container)!!
        input.setText(phrase.split(' ').let { listOf(it.last()) + it.dropLast(1) }.joinToString(" "))
        activity.findViewById<android.view.View>(R.id.button_next)!!.performClick()
        assertTrue(awaitMain { container.error != null })
        assertEquals(activity.getString(R.string.wallet_setup_import_error_checksum_not_match), container.error.toString())
        assertEquals("import", nav.currentDestination?.route)

        input.setText(phrase)
        assertEquals(null, container.error)
        activity.findViewById<android.view.View>(R.id.button_next)!!.performClick()
        assertTrue(awaitMain { nav.currentDestination?.route == "start" })
    }
}
