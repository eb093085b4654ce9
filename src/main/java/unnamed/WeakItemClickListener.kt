/*
 * Replaces an adapter view's item click listener while keeping the old one. The old listener is
 * called first, and then invokeMethodNew fires the event mapping for the root and host views,
 * which are held only weakly.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import java.lang.ref.WeakReference

class WeakItemClickListener(
    private val mapping: EventBinding,
    rootView: View,
    hostView: AdapterView<*>
) : AdapterView.OnItemClickListener {

    private val hostRef = WeakReference<AdapterView<*>?>(hostView)
    private val rootRef = WeakReference<View?>(rootView)
    /**
     * Taken once at construction, so only the listener set before this one is forwarded; later
     * changes to the view's listener are not seen.
     */
    private val delegate = hostView.onItemClickListener
    val enabled = true

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
        delegate?.onItemClick(adapterView, view, position, id)
        val rootView = rootRef.get()
        val hostView = hostRef.get()
        // If either view has been garbage-collected, only the earlier listener runs.
        if (rootView != null && hostView != null) {
            invokeMethodNew(mapping, rootView, hostView)
        }
    }
}
