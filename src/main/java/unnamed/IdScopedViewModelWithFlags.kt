/*
 * Sends position-style changes for one layout into the layout loop and turns each loop state back
 * into a style model for the page. updateStyle pushes a SetChartPositionParams command for
 * layoutId. The loop transformer starts from Loading() and emits states. Each state is mapped to a
 * PositionStyleUiModel built from that layout's positionParams and posted to layoutLiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/** The Positions settings page of a chart layout: the position lines' style kept in the layout. */
class IdScopedViewModelWithFlags(val layoutId: UUID, layoutLoopFactory: IndicatorLoopFactory) : BaseViewModel() {

    /**
     * Serialized, so onNext calls made from several threads reach the loop one at a time.
     */
    private val subject = PublishSubject.create<ChartLayoutCommand>().toSerialized()

    val layoutLiveData = MutableLiveData<Resource<*>>()

    init {
        // postValue lets the loop emit on any thread. A stream error is only logged, and no
        // further states follow it.
        compositeDisposable.add(
            subject.compose(layoutLoopFactory.toLoopTransformer(Loading()))
                .subscribe({ state ->
                    layoutLiveData.postValue(state.mapData { PositionStyleUiModel(it.getLayout(layoutId).chartSettings?.positionParams.toPositionParams()) })
                }, { Logger.e(it) })
        )
    }

    fun updateStyle(model: PositionStyleUiModel) {
        subject.onNext(SetChartPositionParams(layoutId, model.positionParams))
    }
}
