/*
 * Routes one of four kinds of results into an AlertsViewModel, with the branch chosen by mode when
 * the callback is built. Mode 0 copies the ticker's currency and price precision onto the view
 * model. Mode 1 turns fetched alerts into a set of trendline ids and sends it as an event through
 * the view model's consumer. Modes 2 and above post a result state to resultLiveData, built from
 * either a raw error or a Resource. Each branch casts its argument to the type it expects, so a
 * mismatched mode and argument fails with ClassCastException.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import java.util.ArrayList
import java.util.UUID

class AlertViewModelCallback(
    val viewModel: AlertsViewModel,
    val mode: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val snapshot = p1 as TickerSnapshot
                val secondCurrency = snapshot.secondCurrency
                // A missing second currency is stored as an empty string, so currency is never set
                // to null.
                val currency = secondCurrency ?: ""
                viewModel.currency = currency
                viewModel.pricePrecision = snapshot.pxPrecision
                return Unit
            }

            1 -> {
                val alerts = p1 as List<*>
                val consumer = viewModel.consumer
                val ids = ArrayList<UUID>()
                // Alerts without a trendline add nothing. An empty alert list still sends an
                // event, carrying an empty set.
                for (model in alerts as Iterable<AdvAlertModel>) {
                    val trendline: AdvAlertOperand.Trendline? = model.trendline
                    val id: UUID? =
                        if (trendline != null) {
                            trendline.id
                        } else {
                            null
                        }
                    if (id != null) {
                        ids.add(id)
                    }
                }
                // Duplicate ids collapse here: trendline ids [a, b, a] give the set {a, b}.
                val set = ids.toSet()
                consumer.accept(AlertsEvent.OnAlertsFetched(set))
                return Unit
            }

            2 -> {
                val error = p1 as Throwable
                viewModel.resultLiveData.postValue(
                    ErrorMapper.toResult(error, viewModel.resourceProvider.provide(), Analytics.Screen.Chart, null, null),
                )
                return Unit
            }

            else -> {
                val resultLiveData = viewModel.resultLiveData
                val resource = p1 as Resource<*>
                // A Resource that is neither Success nor Failure posts nothing, so the last posted
                // state stays in place.
                if (resource is Success) {
                    resultLiveData.postValue(ResultState.success)
                } else if (resource is Failure) {
                    resultLiveData.postValue(
                        ErrorMapper.toResult(
                            resource.throwable,
                            viewModel.resourceProvider.provide(),
                            Analytics.Screen.Chart,
                            null,
                            null,
                        ),
                    )
                }
                return Unit
            }
        }
    }
}
