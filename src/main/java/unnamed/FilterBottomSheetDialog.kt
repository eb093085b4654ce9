/*
 * Bottom sheet that lists every alert filter and checks the one passed in. When a row is tapped,
 * it hands the chosen filter to the change handler and closes. Rows are built once, when the
 * dialog is constructed. onCreate inflates the list layout, binds each row through the adapter and
 * caps the sheet's width before it is shown.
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
import com.zalveria.android.util.extensions.decapitalize
import com.zalveria.android.util.expandForWideScreen
import com.zalveria.android.util.setMaxWidth
import java.util.Locale

class FilterBottomSheetDialog(
    context: FragmentActivity,
    current: AlertFilter,
    private val action: AlertListChangeHandler,
) : BottomSheetDialog(context) {

    /**
     * One row is made per AlertFilter entry, in declaration order. The id is the name
     * decapitalized with Locale.ROOT, so the tap handler can match it back ignoring case. Only the
     * filter equal to current starts selected.
     */
    private val items = ArrayList<FilterItem>(AlertFilter.entries.size).apply {
        for (filter in AlertFilter.entries) {
            this += FilterItem(
                filter.name.decapitalize(Locale.ROOT),
                context.getString(filter.titleRes),
                filter == current
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.dialog_bottom_sheet_list, null)
        // If the layout lacks the list or title view, the !! makes it fail here with a
        // NullPointerException rather than later.
        val dialogList = view.findViewById<RecyclerView>(R.id.dialog_list)!!
        val title = view.findViewById<TextView>(R.id.dialog_title)!!

        title.visibility = View.VISIBLE
        title.setText(R.string.alert_filter_title)

        dialogList.layoutManager = LinearLayoutManager(context)
        val adapter = MultiTypeAdapter(items, true)
        val mapping = BindingMapper<CoinSelectItemBinding, FilterItem>(CoinSelectItemBinding::class.java)
        mapping.bind { binding, item ->
            binding.text.text = item.title
            binding.checkIcon.isVisible = item.selected
            binding.root.setOnClickListener {
                // The row's id is the filter's name in lower case.
                val newValue = AlertFilter.entries.first { it.name.equals(item.id, ignoreCase = true) }
                action.changeFilter(newValue)
                // The handler is called before dismiss, so the new filter is delivered while the
                // sheet is still open.
                dismiss()
            }
        }
        adapter.register(FilterItem::class.java, mapping)
        dialogList.adapter = adapter

        setContentView(view)
        setMaxWidth(context.resources)
        // WideScreenShowListener's sheet case: widened once shown.
        setOnShowListener { expandForWideScreen(context.resources) }
    }
}
