package unnamed

import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rewards: the user's promo events from the server, and claiming one's reward. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PromoEventViewModelTest {
    private val server = StubServer().apply { start(0) }
    private val authServer = StubAuthServer().apply { start(0) }

    @After
    fun tearDown() { stopKoin(); server.stop(); authServer.stop(); System.clearProperty("zalveria.socket.url") }

    private fun <T> await(value: () -> Resource<T>?): Resource<T>? {
        val deadline = System.currentTimeMillis() + 10_000
        while ((value() == null || value() is Loading) && System.currentTimeMillis() < deadline) {
            Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle()
        }
        return value()
    }

    @Test
    fun listShowsTheUsersEventsAndClaimingMarksTheRewardClaimed() {
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val context = RuntimeEnvironment.getApplication()
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
        val koin = startKoin {
            androidContext(context)
            modules(AppModules.all)
        }.koin
        val list = koin.get<PromoEventListViewModel>()
        (list.repository as PromoEventRepositoryHolder).resumeSink.onNext(System.currentTimeMillis())
        val events = (await { list.liveData.value } as Success).data
        assertEquals(listOf("Welcome reward"), events.map { it.title })
        assertEquals(PromoClaimStatus.ReadyToClaim, events[0].userStatus)

        val event = koin.get<PromoEventViewModel> { parametersOf("welcome-trial") }
        event.claim()
        assertEquals(Success(Unit), await { event.publishLiveData.value })
        val deadline = System.currentTimeMillis() + 10_000
        while (event.dataLiveData.value?.data?.userStatus != PromoClaimStatus.Claimed && System.currentTimeMillis() < deadline) {
            Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(PromoClaimStatus.Claimed, event.dataLiveData.value?.data?.userStatus)

        // a second claim is refused by the server
        event.claim()
        assert(await { event.publishLiveData.value } is com.zalveria.android.model.Failure)
    }
}
