/*
 * Tests the main screen's alerts tab from the app's start. Each test signs in anonymously against
 * the auth emulator, creates alerts through AlertRepository from Koin, then opens MainActivity and
 * reaches the tab's AlertListFragment through the bottom navigation. Rows are read after a forced
 * layout as pairs of shown text: price alert rows through AlertItemViewHolder, advanced rows
 * through PositionViewHolder. Header and row menus are driven through popupItem, dialogs through
 * ShadowDialog, and the last test also sets up AppFirebaseMessagingService and reads the server's
 * recorded pushes.
 */
package com.zalveria.android.feature.alert.list.presentation

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.notification.AppFirebaseMessagingService
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import com.zalveria.test.awaitMain
import java.math.BigDecimal
import java.time.Duration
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
import unnamed.AlertItemViewHolder
import unnamed.AlertOperation
import unnamed.AlertRepository
import unnamed.AlertType
import unnamed.InstrumentRepository
import unnamed.ChipsViewHolder
import unnamed.PositionViewHolder
import unnamed.PurchaseStore
import unnamed.SettingsDataRepositoryImpl
import unnamed.SortOption3
import unnamed.SortSheetDialog

/** The main screen's alerts tab from the app's start: all the user's alerts, and the removal of those of one status. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class AlertsTabTest : StartedApp() {

    /** The alerts tab, as a tap on the bottom navigation opens it. */
    private fun alertsTab(activity: MainActivity): AlertListFragment {
        // Selecting the item behaves like a tap on the tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_item_alerts
        // Idling runs the fragment transaction the tab change posted, so the fragment exists for
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val bottomNav = activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        // The tab's fragment is tagged with its menu item id as a string, inside the bottom nav
        // host's child manager.
        return bottomNav.bottomNavHostFragment.childFragmentManager.findFragmentByTag(R.id.navigation_item_alerts.toString()) as AlertListFragment
    }

    /** The alert rows the list shows: each row's price and status. */
    private fun RecyclerView.rows(): List<Pair<String, String>> {
        // A fixed 1080 by 2400 layout binds the visible rows. Only AlertItemViewHolder rows are
        // read, so header rows are skipped.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it) as? AlertItemViewHolder }
            .map { it.binding.price.text.toString() to it.binding.status.text.toString() }
    }

    /** The advanced alert rows the list shows: each row's condition and status. */
    private fun RecyclerView.advancedRows(): List<Pair<String, String>> {
        // Advanced rows use PositionViewHolder, and their price view holds the condition text, not
        // a number.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it) as? PositionViewHolder }
            .map { it.binding.price.text.toString() to it.binding.status.text.toString() }
    }

    @Test
    fun theAlertsTabListsAdvancedAlertsAndItsActionModeDisablesAndRemovesThem() {
        // Signing in comes before the repository is used, so the alerts belong to this user.
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val alerts = GlobalContext.get().get<AlertRepository>()
        // Two advanced alerts: price crossing 70000 and price crossing 65000.
        listOf("70000", "65000").forEach { target ->
            var created = false
            alerts.createAdvAlert(
                UUID.randomUUID(), InstrumentId("BINANCE", "BTCUSDT"), null, null, false, Timeframe.M5,
                listOf(AdvAlertOperand.Price, AdvAlertOperand.Constant(BigDecimal(target), true, null, null)),
                AlertOperation.Crossing, AlertStatus.Enabled, Analytics.Screen.AlertList
            ).subscribe { _ -> created = true }
            // Each creation must be acknowledged before the next one starts.
            assertTrue(awaitMain(20) { created })
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = alertsTab(activity)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val enabled = activity.getString(AlertStatus.Enabled.stringResId)
        val disabled = activity.getString(AlertStatus.Disabled.stringResId)
        // Rebuilds a row's condition text from the string resources: the price label, a space, the
        // crossing label, a space, then the target. With "70000" that gives the two labels
        // followed by 70000.
        val condition = { target: String ->
            activity.getString(R.string.adv_alert_operand_type_price) + " " + activity.getString(R.string.adv_alert_operation_crossing) + " " + target
        }
        // Advanced rows are counted once both alerts are listed.
        assertTrue(awaitMain(20) { list.advancedRows().size == 2 })
        assertEquals(setOf(condition("70000") to enabled, condition("65000") to enabled), list.advancedRows().toSet())

        // long press picks a row; the action mode disables it, then removes the other
        fun pick(target: String) {
            (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? PositionViewHolder }
                .first { it.binding.price.text.toString() == condition(target) }.itemView.performLongClick()
            // A long press must start the fragment's action mode before its menu is used.
            assertTrue(awaitMain(10) { fragment.actionMode != null })
        }
        pick("70000")
        fragment.actionMode!!.menu.performIdentifierAction(R.id.action_alert_disable, 0)
        // The disabled row keeps its condition and shows the disabled status.
        assertTrue(awaitMain(20) { (condition("70000") to disabled) in list.advancedRows() })
        pick("65000")
        fragment.actionMode!!.menu.performIdentifierAction(R.id.action_alert_remove, 0)
        // Removal runs through a new action mode on the other row, after which only the disabled
        // row is left.
        assertTrue(awaitMain(20) { list.advancedRows() == listOf(condition("70000") to disabled) })
    }

    @Test
    fun theAlertsTabListsAllTheUsersAlertsAndRemovesThoseOfAStatus() {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val alerts = GlobalContext.get().get<AlertRepository>()
        // One enabled BTCUSDT alert and one disabled ETHUSDT alert, so the tab must list alerts of
        // more than one instrument and status.
        listOf(Triple(InstrumentId("BINANCE", "BTCUSDT"), "61234.5", AlertStatus.Enabled), Triple(InstrumentId("BINANCE", "ETHUSDT"), "100", AlertStatus.Disabled))
            .forEach { (instrument, price, status) ->
                var created = false
                alerts.createPriceAlert(UUID.randomUUID(), instrument, BigDecimal(price), null, null, false, status,
                    Analytics.Screen.AlertList).subscribe { _ -> created = true }
                // Each creation must be acknowledged before the next one starts.
                assertTrue(awaitMain(20) { created })
            }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_item_alerts
        // Idling runs the fragment transaction the tab change posted.
        shadowOf(Looper.getMainLooper()).idle()
        val bottomNav = activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        val host = bottomNav.bottomNavHostFragment
        val fragment = host.childFragmentManager.findFragmentByTag(R.id.navigation_item_alerts.toString()) as AlertListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val enabled = activity.getString(AlertStatus.Enabled.stringResId)
        val disabled = activity.getString(AlertStatus.Disabled.stringResId)
        // The list is read once both alerts are bound.
        assertTrue(awaitMain(20) { list.rows().size == 2 })
        // each row with its instrument's precision and title, as the server names them
        assertEquals(setOf("61,234.50" to enabled, "100.00" to disabled), list.rows().toSet())
        // Positions 1 and 2 are the alert rows; position 0 is the header, read below as a
        // ChipsViewHolder. The titles are compared as a set, since the row order is not fixed
        // here.
        assertEquals(setOf("BTC/USDT", "ETH/USDT"), (1..2).map { (list.findViewHolderForAdapterPosition(it) as AlertItemViewHolder).binding.title.text.toString() }.toSet())

        // the floating button opens a new alert's form; a row opens its alert's form
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        // The earlier line drained every activity already started, so the next one read must come
        // from this floating button.
        bottomNav.requireBinding().fabCreate.performClick()
        assertEquals(AlertEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Position 1 is the first alert row, below the header.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A row's form is started with the alert's id as an extra.
        assertTrue(shadowOf(activity).nextStartedActivity.hasExtra("alert_id"))

        // the menu's remove asks which alerts; the disabled ones go
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_remove))
        // The remove action shows an AlertDialog whose list offers the alert types.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The click position is the Disabled entry's index in AlertType.entries, which relies on
        // the dialog listing the types in that order.
        dialog.listView.performItemClick(null, AlertType.entries.indexOf(AlertType.Disabled), 0)
        // The positive button confirms the removal of the chosen type.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the enabled alert's row is left.
        assertTrue(awaitMain(20) { list.rows() == listOf("61,234.50" to enabled) })

        // the header's sort chip opens the sort sheet; the chosen sort is kept in the user's settings at the server
        (list.findViewHolderForAdapterPosition(0) as ChipsViewHolder).binding.chipSort.performClick()
        // The sort chip shows a SortSheetDialog.
        val sheet = ShadowDialog.getLatestDialog() as SortSheetDialog
        val options = sheet.findViewById<RecyclerView>(R.id.dialog_list)!!
        // The height is at most 2400, so the sheet's option rows are bound by the layout that
        // follows.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1080, 2400)
        // The row position is the Expiration option's index in SortOption3.entries, which relies
        // on the sheet listing the options in that order.
        options.findViewHolderForAdapterPosition(SortOption3.entries.indexOf(SortOption3.Expiration))!!.itemView.performClick()
        // The PurchaseStore from Koin is cast to SettingsDataRepositoryImpl to read its settings
        // stream.
        val settings = (GlobalContext.get().get<PurchaseStore>() as SettingsDataRepositoryImpl).settings
        // Each poll takes the current settings with blockingFirst and waits for the stored alert
        // sort to become Expiration.
        assertTrue(awaitMain(20) { ((settings.blockingFirst() as? Success)?.data?.alertSort == SortOption3.Expiration) })
        // Choosing an option closes the sheet.
        assertTrue(!sheet.isShowing)

        // the open search hides the main screen's navigation, which comes back when it closes
        val search = shadowOf(activity).optionsMenu.findItem(R.id.action_search)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // Expanding the search action view should hide the bottom navigation.
        search.expandActionView()
        assertTrue(awaitMain(10) { navigation.visibility == View.GONE })
        search.collapseActionView()
        // Idling through 300 ms of looper time also runs delayed posts, not just the ones already
        // due, and the navigation needs that before it shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, navigation.visibility)
    }

    /** Picks an item of the popup menu last shown. */
    private fun popupItem(id: Int) {
        // The shadow application's latest popup window holds a ListView of MenuItems.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // The position is the first whose MenuItem has the wanted id; first() throws if the popup
        // has none.
        list.performItemClick(null, (0 until list.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }, 0)
    }

    @Test
    fun theHeadersAndARowsMenusSwitchOnSelectAndRemoveAlerts() {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val alerts = GlobalContext.get().get<AlertRepository>()
        // Both alerts start disabled, so switching on the inactive alerts has two to change.
        listOf("100" to AlertStatus.Disabled, "200" to AlertStatus.Disabled).forEach { (price, status) ->
            var created = false
            alerts.createPriceAlert(UUID.randomUUID(), InstrumentId("BINANCE", "ETHUSDT"), BigDecimal(price), null, null, false, status,
                Analytics.Screen.AlertList).subscribe { _ -> created = true }
            assertTrue(awaitMain(20) { created })
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = alertsTab(activity)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val enabled = activity.getString(AlertStatus.Enabled.stringResId)
        // The menus are used only once both rows are bound.
        assertTrue(awaitMain(20) { list.rows().size == 2 })

        // the header's menu switches the inactive alerts on
        (list.findViewHolderForAdapterPosition(0) as ChipsViewHolder).binding.more.performClick()
        popupItem(R.id.action_alert_activate_inactive)
        // Every row shows the enabled status afterwards.
        assertTrue(awaitMain(20) { list.rows().all { it.second == enabled } })
        // a row's menu removes its alert, another's selects it
        (list.findViewHolderForAdapterPosition(1) as AlertItemViewHolder).binding.more.performClick()
        // The row menu's remove deletes that row's alert.
        popupItem(R.id.action_alert_remove)
        // One row remains, and it moves up to position 1.
        assertTrue(awaitMain(20) { list.rows().size == 1 })
        (list.findViewHolderForAdapterPosition(1) as AlertItemViewHolder).binding.more.performClick()
        // The remaining row's select action starts action mode on it.
        popupItem(R.id.action_alert_select)
        // The action mode's title is the selection count, here 1.
        assertTrue(awaitMain(10) { fragment.actionMode?.title == "1" })
    }

    @Test
    fun aRowsFormShowsItsPriceAndClosesAfterASaveAndADeletion() {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        // The notification permission is granted before the form is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alerts = GlobalContext.get().get<AlertRepository>()
        var created = false
        // One enabled BTCUSDT alert at 100, shown as the tab's only row.
        alerts.createPriceAlert(UUID.randomUUID(), InstrumentId("BINANCE", "BTCUSDT"), BigDecimal("100"), null, null, false,
            AlertStatus.Enabled, Analytics.Screen.AlertList).subscribe { _ -> created = true }
        assertTrue(awaitMain(20) { created })

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = alertsTab(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(awaitMain(20) { list.rows().size == 1 })
        // the row opens its alert's form, which shows the alert's instrument and price; a save closes it with RESULT_OK
        fun form(price: String): AlertEditActivity {
            // Drains activities started earlier, so the next one read is the form this row's click
            // starts.
            generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            // Position 1 is the row below the header.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The started Intent is built into the form, and the form is returned only once it
            // shows the expected price and the BTC/USDT ticker.
            return Robolectric.buildActivity(AlertEditActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().also { form ->
                assertTrue(awaitMain(20) { form.findViewById<TextView>(R.id.edit_text_alert_value)!!.text.toString() == price &&
                    form.findViewById<TextView>(R.id.edit_text_ticker)!!.text.toString() == "BTC/USDT" })
            }
        }
        var form = form("100")
        // The field's 100 is replaced with 120 before saving.
        form.findViewById<TextView>(R.id.edit_text_alert_value)!!.setText("120")
        shadowOf(form).clickMenuItem(R.id.menu_alert_create)
        assertTrue(awaitMain(20) { form.isFinishing })
        // A saved form finishes with RESULT_OK as its result code.
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The row shows the new level, formatted with two decimals.
        assertTrue(awaitMain(20) { list.rows() == listOf("120.00" to activity.getString(AlertStatus.Enabled.stringResId)) })

        // the menu's delete removes the alert and closes the form
        form = form("120")
        shadowOf(form).clickMenuItem(R.id.menu_alert_delete)
        // Deleting also finishes the form.
        assertTrue(awaitMain(20) { form.isFinishing })
        // The list ends up with no alert rows.
        assertTrue(awaitMain(20) { list.rows().isEmpty() })
    }

    @Test
    fun anAlertTheServerFiresIsNotifiedAndItsRowShowsItFilled() {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        // The main screen is opened early; its alerts tab is read once the alerts are placed.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the device's push token, as Firebase hands it to the app's service
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        // Hands the service a push token, as Firebase would on a new token.
        service.onNewToken("device-1")
        // alerts are placed once the app has registered the device's token for the user (regIdInfoReq), as a user's
        // pushes come only after that
        val idToken = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!!
        // Waits until the server records this token for the signed-in user, identified by its ID
        // token, before any alert is placed.
        await("regIdInfoReq with device-1") { server.regId(idToken) == "device-1" }
        val btc = InstrumentId("BINANCE", "BTCUSDT")
        // a level just above and one just below the server's price, placed again (the pair removed first: the free plan
        // keeps 3 alerts active) until the price, read once they are in place, still lies between them and none fired:
        // its next move crosses one of them (a move between the reading and the creation may leave both behind)
        val alerts = GlobalContext.get().get<AlertRepository>()
        // Fetches a remote snapshot of the instrument and returns its current price, failing if
        // none arrives.
        fun price(): BigDecimal {
            var price: BigDecimal? = null
            GlobalContext.get().get<InstrumentRepository>().fetchRemoteSnapshot(btc).subscribe { s -> price = s.currentPrice }
            assertTrue(awaitMain(20) { price != null })
            return price!!
        }
        // The levels and alert ids of the last round: the loop's end test reads the levels, and
        // the next round deletes by the ids.
        var levels = emptyList<BigDecimal>()
        var ids = emptyList<UUID>()
        var placed = 0
        do {
            // placed is checked before it is incremented, so rounds 0 to 9 pass and an eleventh
            // round fails.
            assertTrue("placed 10 times", placed++ < 10)
            // The first round has no ids, so it starts out removed and deletes nothing.
            var removed = ids.isEmpty()
            if (!removed) alerts.deleteAlerts(ids, emptyList()).subscribe { _ -> removed = true }
            assertTrue(awaitMain(20) { removed })
            val at = price()
            // A level one cent above and one cent below the price: a price of 65000.00 gives
            // 65000.01 and 64999.99.
            levels = listOf(at + BigDecimal("0.01"), at - BigDecimal("0.01"))
            // Each alert is created with a fresh UUID that is kept for the next round's deletion,
            // and created is true only when the result is Success.
            ids = levels.map { level ->
                var created = false
                UUID.randomUUID().also { id ->
                    alerts.createPriceAlert(id, btc, level, null, null, false, AlertStatus.Enabled, Analytics.Screen.AlertList)
                        .subscribe { r -> created = r is Success }
                    assertTrue(awaitMain(20) { created })
                }
            }
        } while (price().let { it >= levels[0] || it <= levels[1] } && server.pushes("device-1").isEmpty())
        // The tab is opened only once the pair is in place.
        val list = alertsTab(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // At least the two alerts of the last round must be listed.
        assertTrue(awaitMain(20) { list.rows().size >= 2 })

        // the fired alert's push reaches the app's service: its notification shows, its row is filled
        assertTrue(awaitMain(60) { server.pushes("device-1").isNotEmpty() })
        // The push's fields are a string map, including the alert's id.
        val push = server.pushes("device-1").first()
        // The push's map is copied into a Bundle as string extras and delivered as a
        // RemoteMessage, as Firebase would deliver it.
        service.onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        val manager = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification id is the hash code of the UUID from the push's id field. The title
        // extra, android.title, must name the instrument.
        assertEquals("BTC/USDT", manager.getNotification(UUID.fromString(push["id"]).hashCode()).extras.getString("android.title"))
        // Some row's status shows the filled text once the fired alert has been updated.
        assertTrue(awaitMain(20) { activity.getString(AlertStatus.Filled.stringResId) in list.rows().map { it.second } })
    }
}
