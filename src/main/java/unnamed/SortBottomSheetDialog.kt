/*
 * Shows a bottom sheet that lists every SortOption as a checkable row, with the active option
 * checked, and sends the tapped option to the watchlist callback. The rows are built once when the
 * dialog is constructed. onCreate then inflates the shared list layout, sets the title, wires the
 * adapter and the scroll divider, and only then sets the content and the width.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R
import com.zalveria.android.util.setMaxWidth
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.extensions.decapitalize
import java.util.Locale

internal class SortBottomSheetDialog(
    context: FragmentActivity,
    current: SortOption,
    private val action: WatchlistFragmentCallback,
) : BottomSheetDialog(context) {

    /**
     * Ids come from the enum names under the root locale, so they don't change with the device
     * language; only the entry equal to current is checked.
     */
    private val items = SortOption.values().map {
        FilterItem(
            id = it.name.decapitalize(Locale.ROOT),
            text = context.getString(it.titleRes),
            isChecked = it == current,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.dialog_bottom_sheet_list, null)
        val rv = view.findViewById<RecyclerView>(R.id.dialog_list)
        val divider = view.findViewById<View>(R.id.divider_top)
        val title = view.findViewById<TextView>(R.id.dialog_title)

        title.isVisible = true
        title.setText(R.string.sort_by)

        // The top divider shows only while the list can still scroll upward, that is, once it has
        // moved off its first row.
        rv.onScrollListener(onScrolled = { listView, _, _ ->
            divider.isVisible = listView.canScrollVertically(-1)
        })

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = MultiTypeAdapter(
            data = items,
            diffEnabled = true,
        ).apply {
            register(FilterItem::class.java, CoinSelectItemBinding::class.map {
                // The dialog is dismissed before the callback runs, and the callback gets the
                // bound object of the tapped row.
                bindActionIndexed { info ->
                    dismiss()
                    action.onSortSelected(info.obj)
                }
            })
        }

        setContentView(view)
        setMaxWidth(context.resources)

        setOnShowListener(WideScreenShowListener(this))
    }
}
