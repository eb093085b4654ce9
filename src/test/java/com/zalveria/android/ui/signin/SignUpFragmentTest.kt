package com.zalveria.android.ui.signin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Success
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.startForApp
import com.zalveria.test.startApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.OpenDepositEffect
import unnamed.ShowDialogEffect
import unnamed.UserManager

/** Sign-up in SignInActivity on the app's Koin wiring, against the socket and sign-in stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignUpFragmentTest {

    private val authServer = StubAuthServer()
    private val server = StubServer()
    private lateinit var auth: FirebaseAuth
    private lateinit var userManager: UserManager

    @Before
    fun setUp() {
        authServer.start(0)
        server.startForApp()
        System.setProperty("zalveria.auth.url", "http://127.0.0.1:${authServer.port}")
        auth = FirebaseAuth.getInstance().apply {
            useEmulator("127.0.0.1", authServer.port)
            signOut()
        }
        userManager = startApp().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        auth.signOut()
        server.stop()
        authServer.stop()
        System.clearProperty("zalveria.socket.url")
        System.clearProperty("zalveria.auth.url")
    }

    private fun user(): UserModel? = (userManager.callback.value as? Success)?.data

    private fun idleUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; user ${userManager.callback.value}")
    }

    @Test
    fun takenEmailKeepsTheButtonOffAndAFreeOneMakesANewSignedInAccount() {
        // An account already holds ann@example.com; this device then has an anonymous user.
        userManager.userResource.subscribe()
        idleUntil { user()?.isAnonymous == true }
        userManager.handle(ShowDialogEffect("ann@example.com", "secret-pass1"))
        idleUntil { user()?.email == "ann@example.com" }
        auth.signOut()
        userManager.handle(OpenDepositEffect)
        idleUntil { user()?.isAnonymous == true }
        val anonymousUid = user()!!.uid

        val intent = Intent(RuntimeEnvironment.getApplication(), SignInActivity::class.java).putExtra("signup", true)
        val controller = Robolectric.buildActivity(SignInActivity::class.java, intent).setup()
        val activity = controller.get()
        val binding = (activity.supportFragmentManager.findFragmentById(R.id.container) as SignUpFragment).requireBinding()

        binding.email.setText("ann@example.com")
        binding.password.setText("Secret-pass2")
        idleUntil { binding.layoutEmail.helperText != null }
        assertFalse(binding.btnSignUp.isEnabled)

        binding.email.setText("cleo@example.com")
        idleUntil { binding.btnSignUp.isEnabled }
        binding.btnSignUp.performClick()
        idleUntil { activity.isFinishing && user()?.email == "cleo@example.com" }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The anonymous user became the account, and authReq carries its current ID token.
        assertEquals(anonymousUid, user()!!.uid)
        assertFalse(user()!!.isAnonymous)
        idleUntil {
            val token = auth.currentUser!!.getIdToken(false)
            idleUntil { token.isComplete }
            server.authTokens.lastOrNull() == token.result.token
        }
        controller.destroy()
    }
}
