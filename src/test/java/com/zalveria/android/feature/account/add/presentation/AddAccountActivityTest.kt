package com.zalveria.android.feature.account.add.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AccountRepository
import unnamed.AppModules

/** The add-account screen of an exchange: the form refuses an empty key field and adds a filled one. */
@RunWith(RobolectricTestRunner::class)
// a tall screen shows the whole form at once
@Config(sdk = [35], qualifiers = "w400dp-h2000dp")
class AddAccountActivityTest {

    private val server = StubServer()
    private val authServer = StubAuthServer()

    @Before
    fun setUp() {
        server.start(0)
        authServer.start(0)
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
        // the analytics SDKs do not start under Robolectric: screen views go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + module { single { analytics as AnalyticsHandler } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        authServer.stop()
        System.clearProperty("zalveria.socket.url")
    }

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun theFormRefusesAnEmptyKeyFieldAndAddsTheAccountWithItsKeys() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAccountActivity::class.java)
            .putExtra("key_extra_exchange", "BINANCE")
        val activity = Robolectric.buildActivity(AddAccountActivity::class.java, intent).setup().get()
        val form = activity.supportFragmentManager.findFragmentById(R.id.container) as AddAccountFragment
        val list = form.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        fun field(label: String): View? {
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.label)?.text?.toString() == label }
        }
        waitFor("the key fields") { field("API key") != null && field("Secret") != null }
        assertEquals("Binance", field("Exchange account name")!!.findViewById<EditText>(R.id.edit_text)!!.text.toString())

        field("API key")!!.findViewById<EditText>(R.id.edit_text)!!.setText("k-123456")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, shadowOf(activity).optionsMenu.findItem(R.id.menu_add_exchange_account).isEnabled)
        assertEquals("click handled", true, shadowOf(activity).clickMenuItem(R.id.menu_add_exchange_account))
        waitFor("the empty secret refused") {
            field("Secret")?.findViewById<TextView>(R.id.error)?.text?.toString() == activity.getString(R.string.required_field)
        }
        assertEquals(View.GONE, field("API key")!!.findViewById<TextView>(R.id.error)!!.visibility)

        field("Secret")!!.findViewById<EditText>(R.id.edit_text)!!.setText("s-654321")
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.menu_add_exchange_account)
        val repository = GlobalContext.get().get<AccountRepository>()
        waitFor("the added account") {
            repository.refresh().blockingAwait(10, TimeUnit.SECONDS)
            repository.observeAccounts().blockingFirst().data.orEmpty().any { it.name == "Binance" && it.exchangeId == "BINANCE" }
        }
    }
}
