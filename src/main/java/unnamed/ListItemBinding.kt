/*
 * Kotlin view binding for an onboarding instrument row. inflate builds
 * layout_onboarding_watchlist_item detached, adds it to the parent when asked, and calls bind,
 * which pulls out the name, price and checkbox children.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** Binding for layout_onboarding_watchlist_item: an onboarding instrument row, its name, price and pick. */
class ListItemBinding(
    private val rootView: LinearLayout,
    val name: TextView,
    val price: TextView,
    val checkbox: CheckBox,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemBinding {
            val root = inflater.inflate(R.layout.layout_onboarding_watchlist_item, parent, false)
            // parent!! throws NullPointerException when attaching is requested without a parent.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Each !! throws NullPointerException when that child is absent, and a root that is not a
         * LinearLayout throws ClassCastException. Neither exception names the missing id.
         */
        @JvmStatic
        fun bind(view: View): ListItemBinding = ListItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.name)!!,
            view.findViewById(R.id.price)!!,
            view.findViewById(R.id.checkbox)!!,
        )
    }
}
