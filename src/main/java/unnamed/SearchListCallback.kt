package unnamed

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

/**
 * Shows the list filter dialog's rows (ChangeHandlerTwentySeven case 10): the rows once they are
 * loaded; any other state, a failure too, shows the progress in place of the content and keeps
 * the current rows.
 */
class SearchListCallback(val kind: Int, val dialog: ListFilterConfigureDialog, val adapter: MultiTypeAdapter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val data = value as Resource<*>
        if (data is Success) {
            dialog.binding.content.isVisible = true
            dialog.binding.progress.isVisible = false
            @Suppress("UNCHECKED_CAST")
            adapter.setItems(data.data as List<Any>)
        } else {
            dialog.binding.content.isGone = true
            dialog.binding.progress.isVisible = true
        }
    }
}
