/*
 * Holds a search bar's submit and clear callbacks, plus a mutable flow seeded with the initial
 * phrase and false.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class SearchBarState2(
    searchPhrase: String,
    val onSearchSubmit: (String) -> Unit,
    val onClearInput: () -> Unit,
) {
    val stateFlow: MutableStateFlow<SearchData> =
        MutableStateFlow(SearchData(searchPhrase, false))
}
