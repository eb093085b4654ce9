package unnamed

import android.view.View
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource

/** Shows the list filter dialog's rows: the spinner while they load, then the rows the search leaves. */
class SearchListCallback(val kind: Int, val dialog: ListFilterConfigureDialog, val adapter: MultiTypeAdapter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val resource = value as Resource<*>
        dialog.binding.progress.visibility = if (resource is Loading) View.VISIBLE else View.GONE
        @Suppress("UNCHECKED_CAST")
        adapter.setItems((resource.data as? List<Any>).orEmpty())
    }
}
