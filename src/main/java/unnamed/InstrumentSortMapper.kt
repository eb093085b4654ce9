package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.model.enums.InstrumentSearchSort

/**
 * Type 0 - storing the loaded user & settings and applying the saved search sort
 * Other types - switching the search query source for the selected sort
 */
class InstrumentSortMapper(
    val viewModel: ChartSettingsViewModel,
    val type: Int
) : Function1<Any?, LiveData<Any?>> {

    /**
     * Both types run inside switchMap. Type 0 maps the loaded triple to the sort stream, and type
     * 1 maps each sort to a query stream.
     */
    override fun invoke(input: Any?): LiveData<Any?> {
        return when (type) {
            0 -> {
                // Only the first and third elements of the triple are read; the second is ignored.
                // Null resource data leaves both user and settings null.
                input as DataTriple<*, *, *>
                val user = input.first as Resource<*>
                val settings = input.third as Resource<*>
                // With no saved sort, the default is SymbolExchange, so the nested switchMap
                // always starts from a non-null sort.
                viewModel.currentUser = user.data as UserModel?
                viewModel.settings = settings.data as SettingsData?
                // setting initial value
                viewModel.watchlistCountLiveData.also { field ->
                    field.value = (settings.data as SettingsData?)?.instrumentSearchSort
                        ?: InstrumentSearchSort.SymbolExchange
                    // switching the source whenever the sort is changed
                }.switchMap(InstrumentSortMapper(viewModel, 1))
            }
            else -> {
                // For each sort, the search query source is rebuilt, so a change of sort drops the
                // query mapping built for the previous sort.
                input as InstrumentSearchSort
                viewModel.searchQueryLiveData.switchMap(SearchQueryMapper(0, viewModel, input))
            }
        }
    }
}
