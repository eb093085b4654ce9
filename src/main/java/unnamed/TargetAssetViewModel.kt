package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class TargetAssetViewModel(
    private val portfolioRepository: PortfolioRepository,
) : BaseViewModel() {

    private val mutableResult = MutableLiveData<List<Asset>>()
    val result: MutableLiveData<List<Asset>> = this.mutableResult

    /**
     * Starting with an empty query lets combineLatest emit as soon as assets arrive, without
     * waiting for user input.
     */
    val queryInput: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val filteredAssets: LiveData<List<Asset>>

    init {
        val assets = portfolioRepository.assets
        val filtered = Observables.combineLatest(
            queryInput,
            assets.flatMapSingle(PortfolioAssetLoader(this, 24)),
        ).map(RowMapper(this))
        filteredAssets = filtered.toLiveData()
    }
}
