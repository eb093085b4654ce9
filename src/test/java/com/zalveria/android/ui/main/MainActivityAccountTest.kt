/*
 * Two tests sign a user in anonymously against a local auth server and then drive the main screen.
 * The helper signs in, subscribes to the user resource and waits until the user subject holds a
 * user, so each test starts with a loaded user. One test opens the main screen with an add-account
 * link and looks among the screens it started for the add-account form. The other hands the server
 * a purchase for the user's ID token and waits for the tier to become Pro.
 */
package com.zalveria.android.ui.main

import android.content.Intent
import android.net.Uri
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.android.model.Success
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.UserManager
import unnamed.UserStatus

/** The signed-in user from the app's start: an add-account link, and the plan that the server pushes after a purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class MainActivityAccountTest : StartedApp() {

    /** Signs an anonymous user in; the app's user once the server has authenticated it. */
    private fun signedInUser(): UserManager {
        // useEmulator must be called before this FirebaseAuth instance is used, so it comes first
        // in the chain.
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val users = GlobalContext.get().get<UserManager>()
        // Subscribes to the user resource, so the wait below has a loaded user to see.
        users.userResource.subscribe()
        await("the user") { users.userSubject.value is Success && users.userSubject.value?.data != null }
        return users
    }

    @Test
    fun anAddAccountLinkOpensTheFormOfItsExchange() {
        signedInUser()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/accounts?add_account=BINANCE"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        var form: Intent? = null
        await("the add-account form") {
            // Each poll drains the started screens and skips any other screen the start opens;
            // once the form is found it is kept, so a later poll cannot lose it.
            form = form ?: generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == AddAccountActivity::class.java.name }
            form != null
        }
        // The exchange key from the link's query, BINANCE, must reach the form unchanged as its
        // extra.
        assertEquals("BINANCE", form!!.getStringExtra("key_extra_exchange"))
    }

    @Test
    fun aPurchasePushedByTheServerMakesTheUserPro() {
        val users = signedInUser()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Before the purchase the user's credentials limit is 1.
        assertEquals(1, users.userSubject.value!!.data!!.limits.credentials)

        // getIdToken(false) may return a cached token that is still valid; the token is passed to
        // the server with the purchase.
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!!
        // The expiry is now plus 86,400,000 ms, one day, so the plan is still running when the
        // server pushes it.
        server.grantPurchase(token, "com.zalveria.subs.pro.month", System.currentTimeMillis() + 86_400_000)
        await("the Pro user") { users.userSubject.value?.data?.tier == UserStatus.Pro }
        // Checks only that the limit rose above 1, not a particular Pro value.
        assertEquals(true, users.userSubject.value!!.data!!.limits.credentials > 1)
    }
}
