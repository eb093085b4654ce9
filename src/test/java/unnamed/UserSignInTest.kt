/*
 * Runs sign-up, sign-in, password reset and email verification through the user manager from the
 * app's Koin wiring, against the stub auth and app servers. setUp points FirebaseAuth at the auth
 * stub, starts from a signed-out state, and subscribes to the user and effect streams, appending
 * each emission to a list. Tests pass effects to handle, then poll with idleUntil until the lists
 * or the stubs reflect the expected result. tearDown stops Koin, signs out, stops both stubs and
 * clears the socket URL property, so the next test starts clean.
 */
package unnamed

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.startForApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign up, sign in, reset password and verify email through the user's effect handlers (the app's Koin wiring) against both stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserSignInTest {

    private val authServer = StubAuthServer()
    private val server = StubServer()
    private lateinit var auth: FirebaseAuth
    private lateinit var userManager: UserManager
    /**
     * Every emission is kept. Tests read the latest user and remove effects once checked.
     */
    private val users = mutableListOf<Resource<UserModel?>>()
    private val effects = mutableListOf<AuthEffect>()

    @Before
    fun setUp() {
        authServer.start(0)
        server.startForApp()
        auth = FirebaseAuth.getInstance().apply {
            useEmulator("127.0.0.1", authServer.port)
            // Signing out drops any user left from an earlier test.
            signOut()
        }
        userManager = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }.koin.get()
        userManager.userResource.subscribe { users += it }
        userManager.effects.subscribe { effects += it }
    }

    @After
    fun tearDown() {
        stopKoin()
        auth.signOut()
        server.stop()
        authServer.stop()
        System.clearProperty("zalveria.socket.url")
    }

    /**
     * Null unless the latest emission is a Success.
     */
    private fun user(): UserModel? = (users.lastOrNull() as? Success)?.data

    /**
     * Up to 1000 rounds, each advancing the main looper 20 ms and sleeping 20 ms, so about 40
     * seconds at most. On timeout the message shows what was collected.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; users $users, effects $effects")
    }

    private fun lastIdToken(): String {
        val task = auth.currentUser!!.getIdToken(false)
        // The token task completes through the main looper, so it is polled rather than blocked
        // on.
        idleUntil { task.isComplete }
        return task.result.token!!
    }

    /** The latest authReq carries the user's current ID token (each authReq first refreshes it). */
    private fun assertAuthReqCarriesTheCurrentToken() = idleUntil { server.authTokens.lastOrNull() == lastIdToken() }

    @Test
    fun newAccountSignsUpAndAWrongPasswordIsRefusedThenTheRightOneSignsIn() {
        // The start (the first subscriber): an anonymous user, whose ID token authenticates the socket.
        idleUntil { user()?.isAnonymous == true }
        assertAuthReqCarriesTheCurrentToken()

        // Handling ShowDialogEffect with an email and password creates the account, which the wait
        // on the email below confirms.
        userManager.handle(ShowDialogEffect("ann@example.com", "secret-pass1"))
        idleUntil { user()?.email == "ann@example.com" }
        assertTrue(user()!!.isRegistered)
        // The made account completes the sign-up screen.
        assertEquals(AuthCompletedEffect, effects.removeAt(0))
        val uid = user()!!.uid

        auth.signOut()
        // After the sign-out, handling OpenDepositEffect is followed by a new anonymous user.
        userManager.handle(OpenDepositEffect)
        idleUntil { user()?.isAnonymous == true }

        userManager.handle(ClosePopupEffect("ann@example.com", "wrong-pass"))
        idleUntil { effects.isNotEmpty() }
        // The failed sign-in yields one error effect.
        assertTrue((effects.single() as AuthErrorEffect).error is FirebaseAuthInvalidCredentialsException)
        // It also leaves the anonymous user in place.
        assertTrue(user()!!.isAnonymous)

        userManager.handle(ClosePopupEffect("ann@example.com", "secret-pass1"))
        idleUntil { user()?.isRegistered == true }
        // Signing in again gives the same uid that sign-up created.
        assertEquals(uid, user()!!.uid)
        assertAuthReqCarriesTheCurrentToken()
        assertFalse(user()!!.isAnonymous)
    }

    @Test
    fun resetLinkGoesOnlyToAKnownEmailAndTheVerificationLinkToTheSignedInUser() {
        idleUntil { user()?.isAnonymous == true }
        userManager.handle(ShowDialogEffect("bob@example.com", "secret-pass2"))
        idleUntil { user()?.email == "bob@example.com" }
        assertEquals(AuthCompletedEffect, effects.removeAt(0))

        userManager.handle(ResendVerificationEmail("bob@example.com"))
        idleUntil { effects.isNotEmpty() }
        assertEquals(NotifyVerificationEmailSent("bob@example.com"), effects.removeAt(0))

        userManager.handle(ResetPasswordEffect("nobody@example.com"))
        idleUntil { effects.isNotEmpty() }
        // An unknown email is refused with an invalid-user error.
        assertTrue((effects.removeAt(0) as AuthErrorEffect).error is FirebaseAuthInvalidUserException)

        userManager.handle(ResetPasswordEffect("bob@example.com"))
        idleUntil { authServer.sentMail.size == 2 }
        // The stub logs each mail sent, in order. The refused reset sent none, so only the
        // verification and the one reset appear.
        assertEquals(listOf("VERIFY_EMAIL:bob@example.com", "PASSWORD_RESET:bob@example.com"), authServer.sentMail)
        idleUntil { effects.isNotEmpty() }
        // single also checks that the reset produced no other effect.
        assertEquals(PasswordResetSent, effects.single())
    }
}
