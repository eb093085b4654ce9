/*
 * Drives the advanced alert screen through Robolectric from the app's own start, with every check
 * read back through AlertRepository. Each test first calls signIn, which signs in anonymously
 * against the auth emulator and resolves the repository from Koin, so every later call runs as
 * that user. open builds AdvAlertEditActivity from an Intent and waits until its view model holds
 * a Success state with a symbol title. After that, the test finds rows by laying out the
 * RecyclerView and walking the view tree with layoutAll and all, clicks them, and drives any
 * picker dialog by idling the main looper. Saved alerts are read back through advanced, which
 * keeps only alerts that carry operands.
 */
package com.zalveria.android.feature.alert.advanced.presentation

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.entities.ShapeTitle
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.entity.dto.NullableIntIndicatorParameter
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import java.math.BigDecimal
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AlertEntity
import unnamed.AlertOperation
import unnamed.AlertRepository
import unnamed.PositionViewHolder

/** The advanced alert form from the app's start: a new alert on price crossing a constant, a chart's trendline or an indicator with its parameters, and a saved one edited and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class AdvAlertEditActivityTest : StartedApp() {

    /**
     * The instrument every form is opened on; tests compare it with a saved alert rebuilt from its
     * exchangeId and symbolId.
     */
    private val btc = InstrumentId("BINANCE", "BTCUSDT")

    /**
     * Must run first in each test. It grants the notification permission on the shadow
     * application, points FirebaseAuth at the emulator on the authServer port, and blocks on the
     * anonymous sign-in, so repository calls made afterwards carry a signed-in user.
     */
    private fun signIn(): AlertRepository {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        // The type to resolve comes from the declared return type, AlertRepository, taken from
        // Koin's global context.
        return GlobalContext.get().get()
    }

    /** The user's advanced alerts at the stand-in, once [check] holds for them. */
    private fun AlertRepository.advanced(check: (List<AlertEntity>) -> Boolean): List<AlertEntity> {
        // Set by the subscription on the first emission that passes check. It stays null until
        // then, which is what the await below polls on.
        var found: List<AlertEntity>? = null
        // Dropping alerts whose operands are null keeps only advanced alerts, so price alerts
        // never count. The check then skips emissions that don't fit yet, such as the list from
        // before a save lands. For example, { it.isEmpty() } after a delete yields the first empty
        // list.
        val subscription = observeAlerts().map { all -> all.filter { it.operands != null } }.filter(check).subscribe { found = it }
        // When this returns, found is non-null, which is why the found!! below cannot throw.
        await("alerts") { found != null }
        // Disposing stops later emissions from replacing found and ends the observation once the
        // list is in hand.
        subscription.dispose()
        return found!!
    }

    /**
     * Depth-first, parent before children: a view that is not a ViewGroup yields just itself. A
     * group holding two TextViews yields three views, the group first. Callers lay the tree out
     * first, because rows a RecyclerView has not bound are not children yet.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.layoutAll(): View = apply {
        // The width is exactly 1080 and the height at most 4000. A RecyclerView creates and binds
        // its rows only during measure and layout, so without this step all() finds no rows.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
    }

    /**
     * setup() takes the activity through its create, start and resume steps. The form must be the
     * activity's only fragment, because single() throws otherwise.
     */
    private fun open(intent: Intent): Pair<AdvAlertEditActivity, AdvAlertEditFragment> {
        val activity = Robolectric.buildActivity(AdvAlertEditActivity::class.java, intent).setup().get()
        val form = activity.supportFragmentManager.fragments.single() as AdvAlertEditFragment
        // The as? cast gives null while the state is not Success, so the wait goes on through
        // loading. A non-null symbolTitle is the sign that the instrument has loaded. Callers may
        // read the state right after open returns.
        await("form") { (form.getViewModel().state.value as? Success)?.data?.symbolTitle != null }
        return activity to form
    }

    /** The form's constant field. */
    private fun AdvAlertEditActivity.constant(): EditText {
        // The recycler is laid out first so that the constant row's EditText exists. The search
        // then covers the whole window, and single() insists on exactly one EditText with the
        // decimal id.
        findViewById<RecyclerView>(R.id.recycler_view)!!.layoutAll()
        return window.decorView.all().filterIsInstance<EditText>().single { it.id == R.id.decimal }
    }

    @Test
    fun aNewAlertOnPriceCrossingAConstantIsSavedAtTheServer() {
        // The repository is kept so the saved alert can be read back at the end.
        val alerts = signIn()
        // as the instrument screen and the main screen open it for a new alert
        val (activity, form) = open(
            Intent(RuntimeEnvironment.getApplication(), AdvAlertEditActivity::class.java)
                .putExtra("key_instrument_id", btc)
                .putExtra("trendline", null as Parcelable?)
                .putExtra("screen", Analytics.Screen.AlertList)
        )
        // an operand not picked yet is refused
        shadowOf(activity).clickMenuItem(R.id.menu_alert_create)
        // With the second operand still unpicked, the create action must leave a validationError
        // in the state instead of closing the screen.
        await("refused") { form.getViewModel().state.value?.data?.validationError != null }

        // the second operand: a constant
        val picker = activity.getString(R.string.select_parameter)
        // The row is found by the text shown for an unpicked operand. The click then goes up the
        // parent chain to the first ancestor with the container id, which is the view clicked
        // rather than the TextView itself.
        activity.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutAll().all()
            .single { it is TextView && it.text.toString() == picker }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.id == R.id.container } }
            .performClick()
        // Idling runs the work the click posted, so the picker dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's list is laid out too; its option rows don't exist until then.
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_list)!!.layoutAll()
        val constant = activity.getString(R.string.adv_alert_operand_type_constant)
        // The click goes to the option label's direct parent, which is the option row.
        options.all().single { it is TextView && it.text.toString() == constant }.let { it.parent as View }.performClick()
        // The second operand, at index 1, must become a Constant flagged isPrice before its field
        // is filled.
        await("constant") { (form.getViewModel().state.value?.data?.operands?.get(1) as? AdvAlertOperand.Constant)?.isPrice == true }

        // constant() lays the recycler out again, because picking the constant changed its rows.
        activity.constant().setText("70000")
        shadowOf(activity).clickMenuItem(R.id.menu_alert_create)
        // The screen finishing is what marks the save as done.
        await("saved") { activity.isFinishing }
        // single() requires exactly one advanced alert for this user once the list is non-empty.
        val saved = alerts.advanced { it.isNotEmpty() }.single()
        assertEquals(btc, InstrumentId(saved.exchangeId, saved.symbolId))
        // operands is a string here, also used as the failure message, so these checks are
        // substring matches on the serialized operands.
        assertTrue(saved.operands, saved.operands!!.contains("70000") && saved.operands!!.contains("price"))
    }

    @Test
    fun aNewAlertOnAChartsTrendlineIsSavedWithThatLine() {
        val alerts = signIn()
        // A trendline with two coordinates. The second one's price, 66000.0, is what the saved
        // operands are checked for at the end.
        val line = ShapeData(
            UUID.randomUUID(), ShapeType.TrendLine, ShapeTitle(color = Color.DEFAULT), true, true, true, false, emptyList(),
            listOf(ShapeLineStyle(color = Color.Red4)), emptyList(),
            listOf(ShapeCoordinate(1_700_000_000_000, 65000.0), ShapeCoordinate(1_700_003_600_000, 66000.0)),
        )
        // as the instrument screen opens it on the chart's new trendline
        val (activity, form) = open(
            Intent(RuntimeEnvironment.getApplication(), AdvAlertEditActivity::class.java)
                .putExtra("key_instrument_id", btc)
                .putExtra("trendline", line)
                .putExtra("screen", Analytics.Screen.Chart)
        )
        // Passing the line in the Intent prefills operand 1 with a Trendline of the same id, so
        // nothing is picked before saving. Reading the state directly is fine because open has
        // already waited for Success.
        assertEquals(line.id, (form.getViewModel().state.value?.data?.operands?.get(1) as AdvAlertOperand.Trendline).id)
        // The create action goes through with no edits, since both operands are already set.
        shadowOf(activity).clickMenuItem(R.id.menu_alert_create)
        await("saved") { activity.isFinishing }
        val operands = alerts.advanced { it.isNotEmpty() }.single().operands!!
        // The serialized operands must name the trendline type, its id and the price of its second
        // coordinate.
        assertTrue(operands, operands.contains("trendline") && operands.contains(line.id.toString()) && operands.contains("66000"))
    }

    /** Clicks the form's operand row whose title is [title]. */
    private fun AdvAlertEditActivity.operandRow(title: String) =
        findViewById<RecyclerView>(R.id.recycler_view)!!.layoutAll().all()
            .single { it is TextView && it.id == R.id.title && it.text.toString().startsWith(title) }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.id == R.id.container } }

    /** Picks [title] in the operand picker that the row opened. */
    private fun pickOperand(title: String) {
        // Runs the click's posted work so the picker dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Unlike operandRow, this matches the whole label, and the click goes to the label's
        // parent, the option row.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_list)!!.layoutAll().all()
            .single { it is TextView && it.text.toString() == title }.let { it.parent as View }.performClick()
    }

    @Test
    fun aNewAlertOnAnIndicatorIsSavedWithItsParametersReopensWithThemAndIsOfferedAgain() {
        // The repository serves at the end both to read the save back and to find its id for
        // reopening.
        val alerts = signIn()
        val (activity, form) = open(
            Intent(RuntimeEnvironment.getApplication(), AdvAlertEditActivity::class.java)
                .putExtra("key_instrument_id", btc)
                .putExtra("trendline", null as Parcelable?)
                .putExtra("screen", Analytics.Screen.AlertList)
        )
        // Gives null while the state or its operand list is missing, so the waits below can poll
        // it safely.
        fun operand(index: Int) = form.getViewModel().state.value?.data?.operands?.get(index)

        // the first operand: the RSI the server describes, at its default length
        activity.operandRow("Price").performClick()
        // The new form's first operand row is titled Price; picking from its dialog replaces that
        // operand.
        pickOperand("Relative Strength Index")
        await("rsi") { (operand(0) as? AdvAlertOperand.Indicator)?.indicatorType == "rsi" }
        // The indicator has exactly one parameter, and right after picking its value is 14.
        assertEquals(14, (operand(0) as AdvAlertOperand.Indicator).params.single().value)

        // its edit action opens the parameters: length 21, the upper level as the component
        activity.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutAll().all()
            .single { it.id == R.id.action_button && it.visibility == View.VISIBLE }.performClick()
        // The row's action button posted the parameter sheet; idling shows it.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is kept because getLatestDialog will soon return the component dialog instead,
        // and the sheet's done button is clicked after that.
        val sheet = ShadowDialog.getLatestDialog()
        val parameters = sheet.findViewById<RecyclerView>(R.id.dialog_list)!!.layoutAll()
        // The sheet's list holds exactly one decimal field, the length, and typing into it updates
        // the view model.
        parameters.all().filterIsInstance<EditText>().single { it.id == R.id.decimal }.setText("21")
        // The cast to NullableIntIndicatorParameter reaches the typed value; the wait ends once it
        // reads 21.
        await("length") { ((operand(0) as AdvAlertOperand.Indicator).params.single() as NullableIntIndicatorParameter).value == 21 }
        // The list is laid out again before searching, since the length change may have rebound
        // its rows. The view with the list_text_view id opens the component choice.
        parameters.layoutAll().all().single { it.id == R.id.list_text_view }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The component choice is a plain AlertDialog whose ListView takes the item click
        // directly.
        val components = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 is the entry the next wait expects to become the upper component.
        components.listView.performItemClick(null, 1, 1L)
        await("component") { (operand(0) as AdvAlertOperand.Indicator).selectedComponent.id == "upper" }
        // The sheet kept earlier is closed with its done button, then idled, before the second
        // operand is picked.
        sheet.findViewById<View>(R.id.button_done)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // against a constant
        activity.operandRow(activity.getString(R.string.select_parameter)).performClick()
        // The second operand row is found by its unpicked title, as in the first test.
        pickOperand(activity.getString(R.string.adv_alert_operand_type_constant))
        await("constant") { operand(1) is AdvAlertOperand.Constant }
        // 70 is the level the indicator is compared against.
        activity.constant().setText("70")
        shadowOf(activity).clickMenuItem(R.id.menu_alert_create)
        await("saved") { activity.isFinishing }
        val saved = alerts.advanced { it.isNotEmpty() }.single()
        val operands = saved.operands!!
        // The saved operands must carry the indicator type, its chosen component and its length.
        assertTrue(operands, operands.contains("rsi") && operands.contains("upper") && operands.contains("21"))

        // reopened, the form shows the indicator with its parameters
        val (again, reopened) = open(
            Intent(RuntimeEnvironment.getApplication(), AdvAlertEditActivity::class.java)
                .putExtra("key_instrument_id", btc)
                .putExtra("alert_id", saved.id)
                .putExtra("screen", Analytics.Screen.AlertList)
        )
        // Opening with alert_id instead of a trendline loads the saved alert, and its first
        // operand must come back as an Indicator.
        val indicator = reopened.getViewModel().state.value!!.data!!.operands[0] as AdvAlertOperand.Indicator
        assertEquals("upper", indicator.selectedComponent.id)
        assertEquals(21, indicator.params.single().value)
        // operandRow matches by prefix, so the row titled RSI is found even though its title also
        // carries the parameter; the check is that it shows 21.
        assertTrue(again.operandRow("RSI").let { it.findViewById<TextView>(R.id.title)!!.text.contains("21") })

        // a new form offers it among the indicators used before
        val (next, fresh) = open(
            Intent(RuntimeEnvironment.getApplication(), AdvAlertEditActivity::class.java)
                .putExtra("key_instrument_id", btc)
                .putExtra("trendline", null as Parcelable?)
                .putExtra("screen", Analytics.Screen.AlertList)
        )
        // On a fresh form, opening the first operand's picker offers, among the indicators, the
        // one used before.
        next.operandRow("Price").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The entry is found by containing 21, which only the earlier RSI's label is expected to
        // do, since single() demands exactly one match.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_list)!!.layoutAll().all()
            .single { it is TextView && it.text.contains("21") }.let { it.parent as View }.performClick()
        // Equality with the indicator read from the reopened alert shows the pick brings back the
        // same type, component and length.
        await("used") { fresh.getViewModel().state.value?.data?.operands?.get(0) == indicator }
    }

    @Test
    fun theSimpleFormsLinkOpensTheAdvancedFormOnTheInstrumentScreensInstrument() {
        // The result is not needed; the call is made only to sign in.
        signIn()
        // the instrument screen's add-alert opens the simple form
        val instrument = Robolectric.buildActivity(InstrumentTabActivity::class.java, InstrumentTabActivity.createIntent(RuntimeEnvironment.getApplication(), btc)).setup().get()
        var simple: Intent? = null
        // Each poll clicks add_alert again and takes the next activity started for a result. The
        // loop ends once a click has started one, which covers the menu not yet being ready on the
        // first tries.
        await("simple form") {
            shadowOf(instrument).clickMenuItem(R.id.add_alert)
            simple = shadowOf(instrument).nextStartedActivityForResult?.intent
            simple != null
        }
        // The add-alert action starts the simple AlertEditActivity, not the advanced one.
        assertEquals(AlertEditActivity::class.java.name, simple!!.component?.className)

        // its link to advanced alerts hands the instrument back, and the instrument screen opens the advanced form on it
        val form = Robolectric.buildActivity(AlertEditActivity::class.java, simple).setup().get()
        // The promo text holds exactly one ClickableSpan, and calling its onClick stands in for
        // tapping the link.
        val promo = form.findViewById<TextView>(R.id.adv_alert_promo)!!
        (promo.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(promo)
        // The link closes the simple form, leaving a result behind.
        assertTrue(form.isFinishing)
        // The simple form's result code and intent are handed back to the instrument screen
        // against the request intent it started, and that result is what makes it start the
        // advanced form.
        shadowOf(instrument).receiveResult(simple, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The advanced form must also be started for a result.
        val advanced = shadowOf(instrument).nextStartedActivityForResult
        assertEquals(AdvAlertEditActivity::class.java.name, advanced.intent.component?.className)
        val (_, opened) = open(advanced.intent)
        // The advanced form opened from that chain carries the instrument screen's instrument.
        assertEquals(btc, opened.getViewModel().state.value?.data?.instrumentId)
        // Finishing the instrument screen here ends it before the test does.
        instrument.finish()
    }


    @Test
    fun aSavedAlertOpensFromTheAlertsTabIsEditedAndDeleted() {
        // The alert is created directly through the repository, so the test starts from a saved
        // advanced alert.
        val alerts = signIn()
        var created = false
        // The alert is price crossing the constant 70000 flagged as a price, on five-minute
        // candles, and enabled.
        alerts.createAdvAlert(
            UUID.randomUUID(), btc, null, null, false, Timeframe.M5,
            listOf(AdvAlertOperand.Price, AdvAlertOperand.Constant(BigDecimal("70000"), true, null, null)),
            AlertOperation.Crossing, AlertStatus.Enabled, Analytics.Screen.AlertList
        ).subscribe { _ -> created = true }
        // Row lookup waits for the creation to be acknowledged first.
        await("created") { created }

        // the alerts tab's row opens the form of its alert
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item behaves like a tap on the alerts tab.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_item_alerts
        // Idling runs the fragment transaction the tab change posted.
        shadowOf(Looper.getMainLooper()).idle()
        val bottomNav = main.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        // The alerts tab's fragment is tagged with its menu item id as a string, inside the bottom
        // nav host's child manager.
        val list = (bottomNav.bottomNavHostFragment.childFragmentManager.findFragmentByTag(R.id.navigation_item_alerts.toString()) as AlertListFragment)
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Each poll lays the list out again and looks for any bound PositionViewHolder, the row
        // type the advanced alert is shown with.
        await("row") { list.layoutAll().let { (0 until (list.adapter?.itemCount ?: 0)).any { list.findViewHolderForAdapterPosition(it) is PositionViewHolder } } }
        (0 until list.adapter!!.itemCount).firstNotNullOf { list.findViewHolderForAdapterPosition(it) as? PositionViewHolder }.itemView.performClick()
        // The row click must start the advanced form.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AdvAlertEditActivity::class.java.name, started.component?.className)

        // A var, because the same started Intent is opened a second time below for the deletion.
        var (activity, _) = open(started)
        // The field fills only once the saved alert has loaded, so the wait runs on the field's
        // text.
        await("value") { activity.constant().text.toString() == "70000" }
        activity.constant().setText("71000")
        shadowOf(activity).clickMenuItem(R.id.menu_alert_create)
        await("updated") { activity.isFinishing }
        // singleOrNull waits for a state with exactly one advanced alert whose operands carry
        // 71000. The edit must therefore update the alert, not add a second one.
        assertTrue(alerts.advanced { it.singleOrNull()?.operands?.contains("71000") == true }.isNotEmpty())

        // Reopening the same Intent loads the same alert again, now at 71000.
        activity = open(started).first
        shadowOf(activity).clickMenuItem(R.id.menu_alert_delete)
        await("deleted") { activity.isFinishing }
        // The check only passes on an empty list, so advanced returns that empty list, and isEmpty
        // holds once the deletion has reached the listing.
        assertTrue(alerts.advanced { it.isEmpty() }.isEmpty())
    }
}
