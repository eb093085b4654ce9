/*
 * Turns order-style edits into chart layout commands and exposes the resulting state. Each command
 * goes through the loop transformer, which starts from Loading, is mapped to a Resource and is
 * posted to layoutLiveData, while errors are only logged.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/** The Orders settings page of a chart layout: the order lines' style kept in the layout. */
class LayoutStateViewModel(val layoutId: UUID, layoutLoopFactory: IndicatorLoopFactory) : BaseViewModel() {

  /**
   * Serialized so that onNext calls from different threads reach the loop one at a time.
   */
  private val subject = PublishSubject.create<ChartLayoutCommand>().toSerialized()

  val layoutLiveData = MutableLiveData<Resource<*>>()

  init {
    compositeDisposable.add(
      subject.compose(layoutLoopFactory.toLoopTransformer(Loading()))
        .map { LayoutStateMapper(this, 0).invoke(it) as Resource<*> }
        .subscribe({ layoutLiveData.postValue(it) }, { Logger.e(it) })
    )
  }

  fun updateStyle(model: OrderStyleUiModel) {
    subject.onNext(SetChartOrderParams(layoutId, model.orderParams))
  }
}
