package unnamed

import android.os.Looper
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.stub.StubFileServer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Path

/** A news page's feed (from a local file server): its items' text and image, and a feed that cannot be had. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsProviderViewModelTest {
    private val server = StubFileServer(Path.of("stubs", "news")).apply { start(0) }

    @Before
    fun setUp() {
        System.setProperty("zalveria.news.url", "http://127.0.0.1:${server.port}")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        LachesisAndroidApplication.appContext = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("zalveria.news.url")
    }

    private fun NewsProviderViewModel.loaded() = news.also { shadowOf(Looper.getMainLooper()).idle() }.value

    @Test
    fun readsAFeedsItemsAndFailsForAFeedThatIsMissing() {
        val koin = GlobalContext.get()
        val viewModel = koin.get<NewsProviderViewModel> { parametersOf("Cointelegraph") }
        viewModel.loadNews(false)
        val news = (viewModel.loaded() as Success).data
        assertEquals(listOf("Ethereum upgrade scheduled", "Bitcoin holds above 97,000", "Weekly market summary"), news.map { it.title })
        assertEquals("Markets were calm on Monday.", news[1].description)
        assertEquals("https://news.example/eth.png", news[0].image)

        // The stand-in has no feed for this provider.
        val missing = koin.get<NewsProviderViewModel> { parametersOf("NewsBTC") }
        missing.loadNews(false)
        assertTrue(missing.loaded() is Failure)
    }
}
