package unnamed

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R

/** The colour picker sheet of SheetFactory: the colour grid of the picker dialog (fragment_dialog_grid) in a sheet. */
class ColorPickerBinding(val root: LinearLayout, val recyclerViewGrid: RecyclerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ColorPickerBinding {
            val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
            inflater.inflate(R.layout.fragment_dialog_grid, root, true)
            return ColorPickerBinding(root, root.findViewById(R.id.recycler_view_grid)!!)
        }
    }
}
