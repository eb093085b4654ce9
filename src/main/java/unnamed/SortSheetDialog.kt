/*
 * Shows a bottom sheet listing every SortOption3 entry, highlights the one passed in as current,
 * and on a tap reports the chosen option to the handler and closes. Content is built in onCreate,
 * then the width is capped and the sheet is widened after it appears.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R
import com.zalveria.android.util.expandForWideScreen
import com.zalveria.android.util.setMaxWidth

class SortSheetDialog(
    context: FragmentActivity,
    val current: SortOption3,
    val action: AlertListChangeHandler,
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.dialog_bottom_sheet_list, null)

        // The !! makes a layout without these ids fail here with an exception rather than later.
        val list = view.findViewById<RecyclerView>(R.id.dialog_list)!!

        val title = view.findViewById<TextView>(R.id.dialog_title)!!
        title.visibility = View.VISIBLE
        title.setText(R.string.alert_sort_title)

        val colorPrimary = ContextCompat.getColor(context, R.color.icon_primary)
        val colorSecondary = ContextCompat.getColor(context, R.color.icon_secondary)

        list.layoutManager = LinearLayoutManager(context)
        // Rows come from SortOption3.entries, so their order follows the enum's declaration order.
        val adapter = MultiTypeAdapter(SortOption3.entries, false)
        adapter.register(
            SortOption3::class.java,
            BindingMapper<CoinSelectItemBinding, SortOption3>(CoinSelectItemBinding::class.java).apply {
                bind { binding, item ->
                    binding.text.setText(item.titleRes)
                    // Compared by equality with current, so exactly one row is drawn in the
                    // primary color, because current is itself one of the entries.
                    binding.text.setTextColor(when {
                        item == current -> colorPrimary
                        else -> colorSecondary
                    })
                    binding.root.setOnClickListener {
                        action.invoke(item)
                        // Dismissal follows the callback, so the handler runs while the dialog is
                        // still showing.
                        dismiss()
                    }
                }
            }
        )

        list.adapter = adapter

        setContentView(view)

        val resources = context.resources

        setMaxWidth(resources)

        // WideScreenShowListener's sheet case: widened once shown.
        setOnShowListener { expandForWideScreen(resources) }
    }
}
