package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalveria.android.feature.instrument.data.InstrumentStorage
import com.zalveria.android.model.entities.InstrumentId

/**
 * The chart tab's drawings of an instrument (ChartFragment's chartPresenter): its alerts, shapes and
 * their events, and the shapes' settings kept with the instrument's data on this device.
 */
class ShapeViewModel(val instrumentId: InstrumentId, instrumentStorage: InstrumentStorage) : ViewModel() {
    val alerts = MutableLiveData<List<Any>>()
    val shapes = MutableLiveData<Any>()
    val levelEvents = MutableLiveData<Any>()
    val shapeEvents = MutableLiveData<Any>()
    val shapesInteractor = ShapesInteractor(instrumentStorage)

    /** Where the shapes' settings are kept. */
    class ShapesInteractor(val instrumentStorage: InstrumentStorage)
}
