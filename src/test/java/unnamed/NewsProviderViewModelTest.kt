/*
 * Builds two news view models from the global Koin container, each with a provider name as its
 * parameter, and calls loadNews(false) on both. It then checks the resulting states: a Success
 * whose items keep their order, title, description and image for the first provider, and a Failure
 * for the second.
 */
package unnamed

import android.os.Looper
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.test.NewsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A news page's feed (from a local file server): its items' text and image, and a feed that cannot be had. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsProviderViewModelTest : NewsStandIn() {
    /**
     * The main looper is idled between taking news and reading its value, so results that loadNews
     * posts to the main thread are in place before the value is read.
     */
    private fun NewsProviderViewModel.loaded() = news.also { shadowOf(Looper.getMainLooper()).idle() }.value

    @Test
    fun readsAFeedsItemsAndFailsForAFeedThatIsMissing() {
        val koin = GlobalContext.get()
        val viewModel = koin.get<NewsProviderViewModel> { parametersOf("Cointelegraph") }
        viewModel.loadNews(false)
        // The cast ends the test with a ClassCastException if the load finished in any state but
        // Success.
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
