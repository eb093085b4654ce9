/*
 * Binding for the onboarding pager screen. inflate builds the layout with no parent, and bind
 * finds back, skip, the page dots and the pager by id. OnboardingPageChangeCallback hides
 * buttonBack on the first page, and OnboardingTabConfiguration makes the dots unclickable.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R

/** Binding for activity_onboarding: the onboarding pages' pager, its page dots, back and skip. */
class OnboardingPagerHost(
    private val rootView: LinearLayout,
    val buttonBack: ImageView,
    val buttonSkip: TextView,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): OnboardingPagerHost =
            bind(inflater.inflate(R.layout.activity_onboarding, null, false))

        /**
         * Each lookup is force-unwrapped, so a missing id fails here instead of later. Each view's
         * type comes from the matching constructor parameter.
         */
        fun bind(view: View): OnboardingPagerHost = OnboardingPagerHost(
            view as LinearLayout,
            view.findViewById(R.id.button_back)!!,
            view.findViewById(R.id.button_skip)!!,
            view.findViewById(R.id.tab_layout)!!,
            view.findViewById(R.id.view_pager)!!,
        )
    }
}
