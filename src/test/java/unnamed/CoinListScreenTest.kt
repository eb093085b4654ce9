package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import com.zalveria.test.CoinStandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The discover coin list screen shows the coins of the coins API stand-in in the order asked. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CoinListScreenTest : CoinStandIn() {
    private fun ComponentActivity.nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val compose = (window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView)
        val root = compose.getChildAt(0) as RootForTest
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return root.semanticsOwner.unmergedRootSemanticsNode.all()
    }

    /** Clicks the column header's change column (rank, market cap, price, change are its first clickables). */
    private fun ComponentActivity.clickChangeColumn() {
        nodes().mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }[3].action!!.invoke()
    }

    private fun ComponentActivity.shownCodes(): List<String> {
        return nodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
            .filter { it.matches(Regex("[A-Z]{3,4}")) }
            .distinct() // a coin whose name is its code shows it twice
    }

    @Test
    fun showsTheCoinsSortedAsAsked() {
        val viewModel = GlobalContext.get().get<CoinListViewModel> { parametersOf(null, null) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The test sources are compiled without the Compose compiler, so the screen is called in its compiled form
        // (its arguments, then the Composer and the changed flags).
        val screen = Class.forName("unnamed.CoinListScreenKtKt").methods.first { it.name == "CoinListScreen" }
        val callbacks = listOf<Any>({}, {}, { viewModel.onTroubleshootRefresh() }, {}, { viewModel.loadNextItemsPage() },
            { viewModel.onTroubleshootRefresh() }, { s: String -> viewModel.updateSorting(s) }, { _: Any, _: Any -> }, { _: Any, _: Any -> },
            {}, {}, { _: Any, _: Any -> })
        val content = { composer: Composer, _: Int -> 
            val args = listOf(viewModel.coinListState, null) + callbacks + composer
            screen.invoke(null, *(args + List(screen.parameterCount - args.size) { 0 }).toTypedArray()); Unit
        }
        val view = ComposeView(activity)
        ComposeView::class.java.getMethod("setContent", Function2::class.java).invoke(view, content)
        activity.setContentView(view)
        assertEquals(listOf("BTC", "ETH", "USDT"), activity.shownCodes().take(3))

        activity.clickChangeColumn()
        assertEquals(listOf("LINK", "DOGE", "SOL"), activity.shownCodes().take(3))
        // The same column again turns the order around.
        activity.clickChangeColumn()
        assertEquals(listOf("UNI", "XRP", "ADA"), activity.shownCodes().take(3))
    }
}
