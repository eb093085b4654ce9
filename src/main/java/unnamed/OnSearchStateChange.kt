/*
 * Carries whether search is active; for a successful resource it maps the item list through
 * SearchSuccessMapper.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.onSuccess

data class OnSearchStateChange(val isSearchActive: Boolean): ResourceUpdateEvent() {

    override fun update(current: Resource<List<BaseSearchItem>>): ResourceResult =
        current.onSuccess(SearchSuccessMapper(this, 1))

}
