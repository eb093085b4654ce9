/*
 * Binds fragment_aggregator, whose root view is itself the ViewPager, so binding is a single cast
 * with no lookups of child views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.zalveria.android.R

/** View binding for fragment_aggregator (the aggregators' pages; FragmentTradesAggregatorBinding is this one too). */
class AggregatorBinding private constructor(val viewPager: ViewPager) : ViewBinding {

    /**
     * The root and the pager are the same view.
     */
    override fun getRoot(): View = viewPager

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AggregatorBinding =
            bind(inflater.inflate(R.layout.fragment_aggregator, parent, attachToParent))

        /**
         * A root of any other type makes this cast throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): AggregatorBinding = AggregatorBinding(view as ViewPager)
    }
}
