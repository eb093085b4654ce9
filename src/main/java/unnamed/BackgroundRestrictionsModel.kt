package unnamed

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.zalveria.android.R

/** The note on the system's background restrictions under a form, with its "learn more" button. */
data class BackgroundRestrictionsModel(val callback: () -> Unit) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.layout_background_restrictions

    override fun bind(view: View) {
        view.requireViewById<View>(R.id.button_restrictions_learn_more).setOnClickListener { callback() }
    }
}
