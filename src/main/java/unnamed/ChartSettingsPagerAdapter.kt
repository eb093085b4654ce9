package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.core.os.bundleOf
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleEditFragment
import java.util.UUID

/**
 * One settings page of the chart layout for each ChartSettingsEntry. A page whose fragment is
 * not in the build shows nothing.
 */
class ChartSettingsPagerAdapter(
    val chartLayoutId: UUID,
    fragmentManager: FragmentManager,
    val context: Context,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = ChartSettingsEntry.entries.size

    override fun getItem(position: Int): Fragment {
        val page = when (ChartSettingsEntry.entries[position]) {
            ChartSettingsEntry.Chart -> "ChartStyleFragment"
            ChartSettingsEntry.Alerts -> "AlertStyleEditFragment"
            ChartSettingsEntry.Orders -> "OrderStyleEditFragment"
            ChartSettingsEntry.Positions -> "PositionStyleEditFragment"
            ChartSettingsEntry.Trades -> return TradeStyleEditFragment().apply { arguments = bundleOf("layoutId" to chartLayoutId) }
        }
        return listedFragment("com.zalveria.android.feature.chart.settings.presentation.$page", "layoutId" to chartLayoutId)
    }

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(ChartSettingsEntry.entries[position].titleResId)
}
