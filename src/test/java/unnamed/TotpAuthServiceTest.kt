/*
 * Runs two-factor setup, confirm and disable through the TOTP API against one stub auth server.
 * Retrofit, with Moshi and the RxJava2 adapter, reaches the stub's REST side, and FirebaseAuth
 * reaches its emulator side on the same port to get a real ID token. The test sets up with that
 * token, is refused with a wrong code, confirms with the current code, then disables with a fresh
 * code. Server state is checked after each step.
 */
package unnamed

import com.google.firebase.auth.FirebaseAuth
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.event.TotpConfirmRequest
import com.zalveria.android.feature.user.totp.data.event.TotpDisableRequest
import com.zalveria.android.feature.user.totp.data.event.TotpSetupRequest
import com.zalveria.stub.StubAuthServer
import com.zalveria.test.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TotpAuthServiceTest {
    /**
     * start(0) takes a free port, read back through port for both the base URL and the emulator.
     * Each test instance gets its own server, stopped after the test.
     */
    private val server = StubAuthServer().apply { start(0) }
    private val service = TotpAuthService(
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.port}/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TotpApi::class.java),
        AuthResultMapper(RuntimeEnvironment.getApplication(), FirebaseAuth.getInstance())
    )

    @After
    fun stop() = server.stop()

    private fun idToken(): String {
        // useEmulator sends FirebaseAuth's calls to the stub instead of a real backend.
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", server.port) }
        auth.createUserWithEmailAndPassword("totp@example.com", "secret-1").await()
        // false returns the current token without forcing a refresh.
        return auth.currentUser!!.getIdToken(false).await().token!!
    }

    @Test
    fun setUpTwoFactorConfirmsOnlyWithTheAuthenticatorsCodeAndDisablesWithIt() {
        val token = idToken()
        val setup = service.totpApi.setup(TotpBaseRequest(token, TotpSetupRequest("device-1", null))).blockingGet().data!!
        val secret = setup.secret!!
        // Computed at each call from the secret and the current time, so every use matches the
        // code the stub expects at that moment.
        val code = { StubAuthServer.totpCode(secret, System.currentTimeMillis()) }

        // Adding 500000 modulo 1000000 always gives a different six-digit value; 123456 becomes
        // 623456 and 700000 becomes 200000.
        val wrong = service.totpApi.confirm(TotpBaseRequest(token, TotpConfirmRequest(setup.setupToken!!, (code() + 500_000) % 1_000_000))).blockingGet()
        assertNull(wrong.data)
        // A refusal comes back as a normal body with no data and the stub's error code, not as a
        // failed call.
        assertEquals(StubAuthServer.INVALID_TOTP_CODE, wrong.code)

        val confirmed = service.totpApi.confirm(TotpBaseRequest(token, TotpConfirmRequest(setup.setupToken!!, code()))).blockingGet()
        assertNotNull(confirmed.data!!.totpToken)
        assertTrue(server.isTotpEnabled(token))

        assertEquals("OK", service.totpApi.disable(TotpBaseRequest(token, TotpDisableRequest(code()))).blockingGet().code)
        // Disabling with a valid code clears the stub's two-factor state for that token.
        assertTrue(!server.isTotpEnabled(token))
    }
}
