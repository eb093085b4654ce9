/*
 * Loads the signed-in user's referral details through the real network modules, against a stub app
 * server and a stub auth server, and checks the link and its copy to the clipboard. Koin uses the
 * app's OkHttp, connection and content modules plus one binding of the auth provider to an
 * anonymous sign-in. The test tries copying before anything is loaded, then loads and polls until
 * the data leaves Loading, then copies again. Both stubs are stopped after each test.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The referral hub shows the signed-in user's referral link and counts, and copies the link. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReferralViewModelTest {
    /**
     * JUnit builds a new instance for each test, so each test gets fresh stubs.
     */
    private val server = StubServer()
    private val authServer = StubAuthServer()

    @After
    fun tearDown() { stopApp(server, authServer) }

    @Test
    fun userLinkIsShownAndCopied() {
        server.startForApp()
        val context = RuntimeEnvironment.getApplication()
        val auth = authServer.signInAnonymously()
        val koin = startKoin {
            androidContext(context)
            // The extra module binds UserAuthProvider to the anonymous sign-in, so the view
            // model's requests are made as that user.
            modules(OkHttpQualifiers.okHttpModule, connectionModule, contentModule, module { single<UserAuthProvider> { AuthResultMapper(context, auth) } })
        }.koin
        val viewModel = koin.get<ReferralViewModel>()

        // nothing to copy before the link is loaded
        viewModel.onCopyClicked()
        assertEquals(null, viewModel.copiedEvent.value)

        viewModel.getReferralDetails()
        assertTrue(viewModel.referralData.value is Loading)
        // The load finishes off the main thread and is published through the main looper. Each
        // round sleeps so the network work can run, then runs the posted tasks. If it is still
        // Loading after 10 seconds, the cast below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.referralData.value is Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle()
        }
        val data = (viewModel.referralData.value as Success).data
        // The link is built from the returned code.
        assertEquals("https://app.example/r/${data.referralCode}", data.link)
        // A new anonymous user has no pending referrals.
        assertEquals(0, data.stats?.pendingReferrals)

        viewModel.onCopyClicked()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(data.link, clipboard.primaryClip?.getItemAt(0)?.text.toString())
        // Once a link exists, copying both fills the clipboard and emits the copied event as Unit.
        assertEquals(Unit, viewModel.copiedEvent.value)
    }
}
