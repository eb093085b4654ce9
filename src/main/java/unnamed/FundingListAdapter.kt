package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.model.Resource

/**
 * The fundings list's rows (FundingListFragment): the rows of the list's state. The state holds no
 * funding rows (ExchangeFundingsViewModel), so no row kind is created. unnamed/FundingAdapter.kt holds
 * another version (its funding, error and date rows on bindings and holders declared nowhere) and stays listed.
 */
class FundingAdapter(
    val context: Context,
    val onSearch: (String) -> Unit,
    val onErrorClicked: (Throwable) -> Unit,
) : ListRowAdapter() {

    fun setState(resource: Resource<OrderListState>) {
        setItems(resource.data?.items.orEmpty().filterIsInstance<ListRow>())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        error("Unexpected item view type $viewType")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
