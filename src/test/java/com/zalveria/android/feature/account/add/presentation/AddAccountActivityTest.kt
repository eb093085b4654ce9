/*
 * Tests the add-account flow on top of SignedInApp, driving AddAccountActivity's fragments through
 * their RecyclerView rows. field looks rows up by label among the list's current children only, so
 * the tall-screen qualifier keeps every form row laid out. openForm starts the activity with the
 * exchange extra, takes AddAccountFragment from R.id.container and waits for both key rows. Each
 * edit is followed by an idle of the main looper so form and menu state catch up before the add
 * item is clicked. Two tests call tokenAndAccount first so the plan's account limit is already
 * reached.
 */
package com.zalveria.android.feature.account.add.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.Success
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AccountRepository
import unnamed.ReadOnlyParams
import unnamed.UserManager

/** The add-account screen of an exchange: the form refuses an empty key field, adds a filled one and closes; the keys it is opened with fill it; the server's refusal shows. */
@RunWith(RobolectricTestRunner::class)
// a tall screen shows the whole form at once
@Config(sdk = [35], qualifiers = "w400dp-h2000dp")
class AddAccountActivityTest : SignedInApp() {

    /**
     * Set by openForm or by the fill test; field reads it, so one of these must run before any
     * lookup.
     */
    private lateinit var list: RecyclerView

    /**
     * Returns the first child whose R.id.label text equals label. It returns null while no
     * laid-out row carries that label yet.
     */
    private fun field(label: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.label)?.text?.toString() == label }

    /** The form of BINANCE's account, its key fields shown. */
    private fun openForm(): AddAccountActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAccountActivity::class.java)
            .putExtra("key_extra_exchange", "BINANCE")
        val activity = Robolectric.buildActivity(AddAccountActivity::class.java, intent).setup().get()
        val form = activity.supportFragmentManager.findFragmentById(R.id.container) as AddAccountFragment
        list = form.requireView().findViewById(R.id.recycler_view)!!
        waitFor("the key fields") { field("API key") != null && field("Secret") != null }
        return activity
    }

    @Test
    fun theFormRefusesAnEmptyKeyFieldAndAddsTheAccountWithItsKeys() {
        val activity = openForm()
        // The account-name row starts filled with the exchange's display name.
        assertEquals("Binance", field("Exchange account name")!!.findViewById<EditText>(R.id.edit_text)!!.text.toString())

        field("API key")!!.findViewById<EditText>(R.id.edit_text)!!.setText("k-123456")
        shadowOf(Looper.getMainLooper()).idle()
        // With only the API key typed the add item is already enabled. The missing secret is
        // caught on click, not by disabling the item.
        assertEquals(true, shadowOf(activity).optionsMenu.findItem(R.id.menu_add_exchange_account).isEnabled)
        assertEquals("click handled", true, shadowOf(activity).clickMenuItem(R.id.menu_add_exchange_account))
        waitFor("the empty secret refused") {
            field("Secret")?.findViewById<TextView>(R.id.error)?.text?.toString() == activity.getString(R.string.required_field)
        }
        // Only the empty field shows an error; the API key row's error view stays GONE.
        assertEquals(View.GONE, field("API key")!!.findViewById<TextView>(R.id.error)!!.visibility)

        field("Secret")!!.findViewById<EditText>(R.id.edit_text)!!.setText("s-654321")
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.menu_add_exchange_account)
        // the main looper runs while the list reloads: the ID token's listener is called on it
        val repository = GlobalContext.get().get<AccountRepository>()
        // test() records every emission of the account list. The refresh is resubscribed whenever
        // it completes, until the list holds the new account.
        val accounts = repository.observeAccounts().test()
        var reload = repository.refresh().subscribe()
        waitFor("the added account") {
            if (reload.isDisposed) reload = repository.refresh().subscribe()
            accounts.values().last().data.orEmpty().any { it.name == "Binance" && it.exchangeId == "BINANCE" }
        }
        waitFor("the form closed") { activity.isFinishing }
    }

    @Test
    fun theKeysTheFormIsOpenedWithFillItsFields() {
        // as a scan's keys are handed on from the exchange list
        val activity = Robolectric.buildActivity(AddAccountActivity::class.java).setup().get()
        // showAddAccountFragment is called directly with ReadOnlyParams keyed apiKey and secret,
        // and those values fill the API key and Secret rows.
        activity.showAddAccountFragment("BINANCE", ReadOnlyParams(mapOf("apiKey" to "k-scanned", "secret" to "s-scanned")))
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentById(R.id.container) as AddAccountFragment
        list = form.requireView().findViewById(R.id.recycler_view)!!
        waitFor("the key fields") { field("API key") != null && field("Secret") != null }
        assertEquals("k-scanned", field("API key")!!.findViewById<EditText>(R.id.edit_text)!!.text.toString())
        assertEquals("s-scanned", field("Secret")!!.findViewById<EditText>(R.id.edit_text)!!.text.toString())
    }

    @Test
    fun theServersRefusalShowsAndTheFormStays() {
        // a free user's one account is taken already
        tokenAndAccount()
        val activity = openForm()
        field("API key")!!.findViewById<EditText>(R.id.edit_text)!!.setText("k-2")
        field("Secret")!!.findViewById<EditText>(R.id.edit_text)!!.setText("s-2")
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.menu_add_exchange_account)
        // The server's refusal appears as a snackbar. The activity stays open and keeps the typed
        // key, as checked below.
        waitFor("the refusal") {
            activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "Exchange account limit reached"
        }
        assertEquals(false, activity.isFinishing)
        assertEquals("k-2", field("API key")!!.findViewById<EditText>(R.id.edit_text)!!.text.toString())
    }

    @Test
    fun anExchangePickedPastThePlansAccountLimitShowsThePaywallNotTheForm() {
        // a free user's one account is taken already
        tokenAndAccount()
        // userResource is subscribed so that userSubject holds a Success with a user before the
        // screen opens, which the plan check needs.
        val users = GlobalContext.get().get<UserManager>().apply { userResource.subscribe() }
        waitFor("the user") { users.userSubject.value is Success && users.userSubject.value?.data != null }
        val activity = Robolectric.buildActivity(AddAccountActivity::class.java).setup().get()
        val exchanges = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The exchange list is measured and laid out by hand on each poll, because its childCount
        // stays 0 until layout.
        waitFor("the exchanges") { exchanges.measure(0, 0); exchanges.layout(0, 0, 400, 2000); exchanges.childCount > 0 }

        // Picking the first exchange past the limit shows a dialog, and the container keeps
        // AddAccountListFragment instead of switching to the form.
        exchanges.getChildAt(0).performClick()
        waitFor("the paywall") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(true, activity.supportFragmentManager.findFragmentById(R.id.container) is AddAccountListFragment)
    }
}
