/*
 * Gives a view pager one settings fragment per ChartSettingsEntry, in the enum's order, each with
 * the layout id in its arguments under "layoutId". Page titles come from the same entry's string
 * resource. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.core.os.bundleOf
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleFragment
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleEditFragment
import java.util.UUID

/**
 * One settings page of the chart layout for each ChartSettingsEntry.
 */
class ChartSettingsPagerAdapter(
    val chartLayoutId: UUID,
    fragmentManager: FragmentManager,
    val context: Context,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Count, pages and titles all index entries. A new entry adds a page, and the when in getItem
     * must cover it or it won't compile.
     */
    override fun getCount() = ChartSettingsEntry.entries.size

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
     * bundleOf stores the UUID as a Serializable.
     */
    override fun getItem(position: Int): Fragment {
        return when (ChartSettingsEntry.entries[position]) {
            ChartSettingsEntry.Chart -> ChartStyleFragment().apply { arguments = bundleOf("layoutId" to chartLayoutId) }
            ChartSettingsEntry.Alerts -> AlertStyleEditFragment().apply { arguments = bundleOf("layoutId" to chartLayoutId) }
            ChartSettingsEntry.Orders -> OrderStyleEditFragment().apply { arguments = bundleOf("layoutId" to chartLayoutId) }
            ChartSettingsEntry.Positions -> PositionStyleEditFragment().apply { arguments = bundleOf("layoutId" to chartLayoutId) }
            ChartSettingsEntry.Trades -> TradeStyleEditFragment().apply { arguments = bundleOf("layoutId" to chartLayoutId) }
        }
    }

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(ChartSettingsEntry.entries[position].titleResId)
}
