/*
 * One test follows the drawer from the app's start through a sign-up and a tap on the Telegram
 * row. It reads the expected communities from the JSON file the remote settings load. It builds
 * the main screen against a local auth server and waits as three rows switch from the anonymous
 * set to the signed-up set once the user manager handles a dialog effect. It then compares the
 * communities dialog's items with the file and checks that picking one starts a view intent for
 * that community's URL.
 */
package com.zalveria.android.ui.main

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.model.Success
import com.zalveria.test.StartedApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.ShowDialogEffect
import unnamed.UserManager
import java.nio.file.Files
import java.nio.file.Path

/** The drawer from the app's start: its rows follow who is signed in, and the Telegram row lists the communities. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class DrawerRowsTest : StartedApp() {

    @Test
    fun signInOrProfileAndReferralFollowTheUserAndTelegramOpensACommunity() {
        // the remote settings' communities, as the stand-in's fetch finds them in its data file
        val communities = JSONObject(Files.readString(Path.of("stubs", "remote-config.json"))).getJSONArray("telegramCommunities")
        // Each expected label is the icon string, three spaces and the name, as the dialog's
        // adapter must list it; an icon X and a name Y give "X   Y".
        val listed = (0 until communities.length()).map { communities.getJSONObject(it).run { "${getString("iconUtf")}   ${getString("name")}" } }
        // Points FirebaseAuth at the local auth server before the main screen is built, so this
        // test's sign-ins go there.
        FirebaseAuth.getInstance().useEmulator("127.0.0.1", authServer.port)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = main.findViewById<NavigationView>(R.id.navigation_view)!!
        val drawer = navigation.parent as DrawerLayout
        // A lambda rather than a value, so each call reads the visibility afresh, in the order
        // sign-in, profile, referral that the lists below follow.
        val rows = { listOf(R.id.navigation_item_sign_in, R.id.navigation_item_profile, R.id.navigation_referral).map { navigation.menu.findItem(it).isVisible } }
        // Drains the screens started during setup, so the intent read at the end is the
        // community's.
        while (shadowOf(main).nextStartedActivity != null) Unit

        // an anonymous user is offered the sign-in, not the profile and referral rows
        await("the anonymous user's rows") { rows() == listOf(true, false, false) }
        // Taken from the Koin graph that the application started.
        val users = GlobalContext.get().get<UserManager>()
        users.handle(ShowDialogEffect("drawer@example.com", "secret-pass7"))
        // Waits for both the user's email and the new rows, so the check cannot pass on rows that
        // changed before the account was loaded.
        await("the signed-up user's rows") { (users.userSubject.value as? Success)?.data?.email != null && rows() == listOf(false, true, true) }

        drawer.openDrawer(GravityCompat.START, false)
        navigation.menu.performIdentifierAction(R.id.navigation_item_telegram, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        // The dialog may show only after later main-thread work, so it is awaited rather than read
        // at once.
        await("the communities dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Order matters: the adapter's items must match the file's communities one for one.
        assertEquals(listed, (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 1 is the second community, the one the URL check reads with getJSONObject(1),
        // so the file needs at least two entries.
        list.performItemClick(null, 1, 1)
        // Runs the click's posted work, so the view intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(communities.getJSONObject(1).getString("url"), opened.dataString)
    }
}
