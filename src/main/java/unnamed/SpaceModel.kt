package unnamed

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.zalveria.android.R

/** Vertical space between a form's rows, in steps of 4dp. */
data class SpaceModel(val steps: Int) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.layout_form_space

    override fun bind(view: View) {
        view.layoutParams = view.layoutParams.apply { height = (steps * 4 * view.resources.displayMetrics.density).toInt() }
    }
}
