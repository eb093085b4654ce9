/*
 * Gives typed access to the date label and check icon of an item_date row; the constructor is
 * private, so inflate is the only way to get one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** The binding of item_date: a day's header with its selection check. */
class ItemDateBinding private constructor(
    private val rootView: View,
    @JvmField val date: TextView,
    @JvmField val check: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemDateBinding {
            val root = inflater.inflate(R.layout.item_date, parent, false)
            if (attachToParent) parent?.addView(root)
            // Each !! throws NullPointerException if the layout lacks that id, so a missing view
            // fails at inflate rather than later.
            return ItemDateBinding(root, root.findViewById<TextView>(R.id.date)!!, root.findViewById<ImageView>(R.id.check)!!)
        }
    }
}
