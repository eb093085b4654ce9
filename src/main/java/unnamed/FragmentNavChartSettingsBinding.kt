/*
 * Binds fragment_chart_settings: bind casts the root to LinearLayout and finds the tab layout and
 * pager by id, and inflate creates the layout and passes its root to bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R

/** Binding for fragment_chart_settings: the tabs over the pager of the chart settings pages. */
class FragmentNavChartSettingsBinding(
    private val rootView: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNavChartSettingsBinding {
            // With false the parent only gives layout params; attaching is done by hand, and
            // parent!! throws when attaching without one.
            val root = inflater.inflate(R.layout.fragment_chart_settings, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * Each lookup ends in !!, so a missing view throws at bind time rather than later.
         */
        @JvmStatic
        fun bind(view: View): FragmentNavChartSettingsBinding = FragmentNavChartSettingsBinding(
            view as LinearLayout,
            view.findViewById<TabLayout>(R.id.tab_layout)!!,
            view.findViewById<ViewPager>(R.id.view_pager)!!,
        )
    }
}
