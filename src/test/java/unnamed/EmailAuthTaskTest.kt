package unnamed

import org.robolectric.RuntimeEnvironment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.zalveria.stub.StubAuthServer
import com.zalveria.test.await
import com.zalveria.test.waitIdle
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EmailAuthTaskTest {
    /**
     * Port 0 picks a free port; the emulator hook below is pointed at it.
     */
    private val server = StubAuthServer().apply { start(0) }
    // The auth instance is one for the whole run: a user another test left signed in is signed out first.
    private val auth = FirebaseAuth.getInstance().apply {
        useEmulator("127.0.0.1", server.port)
        signOut()
    }
    /**
     * The mapper shares the same auth instance the tests sign in and out of.
     */
    private val mapper = AuthResultMapper(RuntimeEnvironment.getApplication(), auth)

    @After
    fun stop() {
        auth.signOut()
        server.stop()
    }

    /**
     * call() is cast to a Single of AuthState; this is the RxJava 2 Single imported here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(task: EmailAuthTask): AuthState {
        val observer = (task.call() as Single<AuthState>).test()
        // assertNoErrors sits inside the polled condition, so an error of the Single fails the
        // test at once instead of timing out.
        waitIdle("auth state") { observer.assertNoErrors().valueCount() > 0 }
        return observer.values()[0]
    }

    @Test
    fun newAccountSignsUpAndSignsInWhileAWrongPasswordIsRefused() {
        auth.signInAnonymously().await()
        val anonymousUid = auth.currentUser!!.uid
        // The final argument 1 signs up a new account; 0 in the later runs signs in.
        val signedUp = run(EmailAuthTask(mapper, "new@example.com", "secret-1", 1)) as SignedIn
        assertEquals(anonymousUid, signedUp.uid)
        assertEquals("new@example.com", signedUp.email)
        assertFalse(signedUp.isAnonymous)
        assertTrue(signedUp.isSigningUp)

        // A fresh anonymous user is signed in, yet the sign-in below must return the first
        // anonymous uid, the one the email account was created on.
        auth.signOut()
        auth.signInAnonymously().await()
        // run asserts no errors, so the refusal has to arrive as an AuthFailure value wrapping the
        // credentials exception.
        val refused = run(EmailAuthTask(mapper, "new@example.com", "wrong-password", 0)) as AuthFailure
        assertTrue(refused.throwable is FirebaseAuthInvalidCredentialsException)

        val signedIn = run(EmailAuthTask(mapper, "new@example.com", "secret-1", 0)) as SignedIn
        assertEquals(anonymousUid, signedIn.uid)
        assertFalse(signedIn.isSigningUp)
    }

    @Test
    fun emailStepsNeedAnAnonymousUserFirst() {
        // No anonymous sign-in happens first, and the constructor signed out any leftover user, so
        // current user is null here.
        val failure = run(EmailAuthTask(mapper, "new@example.com", "secret-1", 0)) as AuthFailure
        assertEquals("Email Sign In failure, current user null or not anonymous", failure.throwable.message)
    }
}
