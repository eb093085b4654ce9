package unnamed

import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog

/** Hands the list filter dialog's search text to its view model. */
class SearchQueryHandler(val dialog: ListFilterConfigureDialog, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) = dialog.viewModel.onQueryChanged(text)
}
