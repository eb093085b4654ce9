/*
 * Checks that a new push token handed to AppFirebaseMessagingService is registered at the server
 * for the signed-in user and kept in NotificationTokenHolder. The first test signs in before
 * starting the app. The second starts the app and delivers the token before any sign-in, then
 * signs in through UserManager and expects the held token to be sent afterwards. tearDown stops
 * both servers and signs out, since FirebaseAuth is one shared instance.
 */
package com.zalveria.android.feature.notification.token

import com.zalveria.android.feature.notification.AppFirebaseMessagingService
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.await
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import com.zalveria.test.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.NotificationTokenHolder
import unnamed.UserManager

/** Firebase Cloud Messaging can't be reached here: the test hands the new token to the app's service as the platform would. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationTokenTest {
    /**
     * Started when the test instance is built, so it is listening before either test calls
     * startApp.
     */
    private val server = StubServer().startForApp()
    private val authServer = StubAuthServer()

    @After
    fun tearDown() {
        stopApp(server, authServer)
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun aNewPushTokenIsSentForTheSignedInUser() {
        val auth = authServer.signInAnonymously()
        val koin = startApp()
        val idToken = auth.currentUser!!.getIdToken(false).await().token!!
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)

        service.onNewToken("token-1")
        // server.regId is looked up by the user's id token, so only a registration made for this
        // user matches.
        waitFor("regIdInfoReq with token-1") { server.regId(idToken) == "token-1" }
        val holder = koin.get<NotificationTokenHolder>()
        // The holder records the uid it sent the token for, so the token check below only runs
        // after the send.
        waitFor("the sent token kept for the user") { holder.model?.uid == auth.currentUser!!.uid }
        assertEquals("token-1", holder.model!!.token)

        // A refreshed token replaces the old one at the server.
        service.onNewToken("token-2")
        // The id token is the same, so seeing token-2 shows the registration was replaced and not
        // added to.
        waitFor("regIdInfoReq with token-2") { server.regId(idToken) == "token-2" }
    }

    @Test
    fun aTokenThatCameBeforeTheSignInIsSentAfterIt() {
        authServer.start(0)
        // No user signs in yet; FirebaseAuth is only pointed at the auth server here.
        val auth = com.google.firebase.auth.FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        val koin = startApp()
        Robolectric.setupService(AppFirebaseMessagingService::class.java).onNewToken("token-a")
        // The token is held at once, even though no user exists yet to send it for.
        assertEquals("token-a", koin.get<NotificationTokenHolder>().model!!.token)

        // The user starts as at the app's start: an anonymous user signs in and authenticates the socket (authReq).
        val user = koin.get<UserManager>().userResource.subscribe()
        // The holder's uid only matches once the held token has been sent for the user who just
        // signed in.
        waitFor("regIdInfoReq after the sign-in") { auth.currentUser?.uid.let { it != null && it == koin.get<NotificationTokenHolder>().model?.uid } }
        // Ends the subscription that drove the sign-in.
        user.dispose()
        val idToken = auth.currentUser!!.getIdToken(false).await().token!!
        assertEquals("token-a", server.regId(idToken))
    }
}
