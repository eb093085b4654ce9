package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables

class TargetAssetViewModel(
    private val portfolioRepository: PortfolioRepository,
) : BaseViewModel() {

    private val mutableResult = MutableLiveData<List<Asset>>()
    val result: MutableLiveData<List<Asset>> = this.mutableResult

    /**
     * Starting with an empty query lets combineLatest emit as soon as assets arrive, without
     * waiting for user input.
     */
    val queryInput: ActionSubject<String> = ActionSubject.createDefault("")

    val filteredAssets: LiveData<List<Asset>>

    init {
        // The cast throws ClassCastException if another PortfolioRepository implementation is
        // injected.
        val assets = (portfolioRepository as RepositoryImpl).assets
        val filtered = Observables.combineLatest(
            queryInput,
            assets.flatMapSingle(PortfolioAssetLoader(this, 24)),
        ).map(RowMapper(this))
        filteredAssets = filtered.toLiveData()
    }
}
