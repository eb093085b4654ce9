/*
 * Turns the outcome of saving a chart shape into a value posted on chartViewModel.resultLiveData.
 * Code 0 handles a thrown error, and any other code handles a returned Resource. Each failure
 * result carries the error, the current environment, the Chart screen, the shape id and the shape
 * data.
 */
package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.analytics.Analytics
import java.util.UUID

class ShapeDataResultObserver(
    val chartViewModel: ChartViewModel,
    val shapeId: UUID,
    val shapeData: ShapeData,
    val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val th = obj as Throwable
                chartViewModel.resultLiveData.postValue(shapeFailureResult(th, chartViewModel.environmentProvider.environment(), Analytics.Screen.Chart, shapeId, shapeData))
            }
            else -> {
                val resultLiveData = chartViewModel.resultLiveData
                val result = obj as Resource<*>
                // A Resource that is neither Success nor Failure posts nothing.
                if (result is Success) {
                    resultLiveData.postValue(ShapeSaveSuccess)
                } else if (result is Failure) {
                    // This builds the same failure result as code 0, but with the throwable
                    // carried by the Failure.
                    resultLiveData.postValue(shapeFailureResult(result.throwable, chartViewModel.environmentProvider.environment(), Analytics.Screen.Chart, shapeId, shapeData))
                }
            }
        }
    }
}
