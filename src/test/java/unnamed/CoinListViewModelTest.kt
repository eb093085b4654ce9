package unnamed

import android.os.Looper
import com.zalveria.android.model.Success
import com.zalveria.test.CoinStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The discover tab's coin, category and sector lists: loaded from the coins API stand-in, sorted and searched as asked. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CoinListViewModelTest : CoinStandIn() {
    /**
     * Casting to Success and to CoinItem throws when the list is still loading or holds another
     * item type, so a state that is not ready fails the test instead of returning an empty list.
     */
    private fun CoinListViewModel.codes(): List<String> {
        // Runs every queued main-looper task first, so the load, re-sort or search started by the
        // previous call has published its state before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val model = (coinListState.value as Success).data
        return model.items.map { (it.item as CoinItem).code }
    }

    @Test
    fun listsCoinsSortedAsAskedAndSearches() {
        val viewModel = GlobalContext.get().get<CoinListViewModel> { parametersOf(null, null) }
        assertEquals(listOf("BTC", "ETH", "USDT"), viewModel.codes().take(3))

        viewModel.updateSorting("change24h")
        assertEquals(listOf("LINK", "DOGE", "SOL"), viewModel.codes().take(3))
        // The same field again turns the order around.
        viewModel.updateSorting("change24h")
        assertEquals(listOf("UNI", "XRP", "ADA"), viewModel.codes().take(3))

        // The whole result is compared here, not just its first three codes, so the search must
        // yield exactly these four codes in exactly this order.
        viewModel.updateSearchQuery("coin")
        assertEquals(listOf("USDC", "BTC", "LTC", "DOGE"), viewModel.codes())
    }

    @Test
    fun listsSectorsWithTheirFiguresAndSearchesThem() {
        val viewModel = GlobalContext.get().get<CategoryListViewModel> { parametersOf(CoinOrigin.Sector) }
        shadowOf(Looper.getMainLooper()).idle()
        val sectors = viewModel.state.value!!.items
        assertEquals(listOf("currency", "platform", "infrastructure", "finance"), sectors.map { it.id })
        assertEquals(listOf("LINK"), sectors[2].coins)
        assertEquals(false, sectors[2].is24hNegative)

        // The query "FORM" finds "Platform", so the match passes only if it ignores case.
        viewModel.onQueryChanged("FORM")
        assertEquals(listOf("Platform"), viewModel.state.value!!.items.map { it.name })
        // Stopping the search brings back all four sectors listed at the start.
        viewModel.stopSearch()
        assertEquals(4, viewModel.state.value!!.items.size)
    }
}
