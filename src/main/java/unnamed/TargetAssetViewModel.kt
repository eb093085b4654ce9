package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TargetAssetViewModel(
    private val portfolioRepository: PortfolioRepository,
) : BaseViewModel() {

    private val mutableResult = MutableLiveData<List<Asset>>()
    val result: MutableLiveData<List<Asset>> = this.mutableResult

    private val mutableError = MutableLiveData<Throwable>()
    /** Emits when setting the target asset fails, so the sheet can report it. */
    val error: LiveData<Throwable> = this.mutableError

    /**
     * Starting with an empty query lets combineLatest emit as soon as assets arrive, without
     * waiting for user input.
     */
    val queryInput: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val filteredAssets: LiveData<List<Asset>>

    /** The code of the portfolio's target asset, whose row is checked. */
    val selectedCode: LiveData<String> = portfolioRepository.currency.map { it.code }.toLiveData()

    init {
        val assets = portfolioRepository.assets
        val filtered = Observables.combineLatest(
            queryInput,
            assets.flatMapSingle(PortfolioAssetLoader(this, 24)),
        ).map(RowMapper(this))
        filteredAssets = filtered.toLiveData()
    }

    /** The chosen asset becomes the portfolio's target asset; once it is set, [result] closes the sheet. */
    fun updateRecents(asset: Asset) {
        disposables += portfolioRepository.setTargetAsset(asset.id)
            .subscribeBy(onError = { mutableError.postValue(it) }, onComplete = { mutableResult.postValue(listOf(asset)) })
    }
}
