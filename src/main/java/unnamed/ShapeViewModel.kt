package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.instrument.data.InstrumentStorage
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.feature.chart.presentation.model.ShapesConfig
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeFillStyle
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.entities.ShapesData
import com.zalveria.android.model.enums.ShapeType
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.UUID

/**
 * The chart tab's drawings of an instrument (ChartFragment's shapeViewModel): its alerts, shapes and
 * their events, and the shapes' settings kept with the instrument's data on this device.
 *
 * The shapes are the instrument's record on the server (getInstrDatReq), by area: [shapes] posts
 * them when loaded and after each change, and once loaded each change is saved there (setInstrDatBtchReq).
 */
class ShapeViewModel(
    val instrumentId: InstrumentId,
    instrumentStorage: InstrumentStorage,
    private val instrumentDataRepository: InstrumentDataRepository,
) : ViewModel() {
    val alerts = MutableLiveData<List<Any>>()
    val shapes = MutableLiveData<ShapesData>()
    val levelEvents = MutableLiveData<Any>()
    val shapeEvents = MutableLiveData<Any>()
    val shapesInteractor = ShapesInteractor(instrumentStorage)

    private val disposables = CompositeDisposable()

    /** The shapes as last loaded or changed, by area. */
    private var held: Map<UUID, List<ShapeData>> = emptyMap()

    /** Whether the server's shapes were loaded, so that a save does not replace shapes not held. */
    private var loaded = false

    init {
        // Signed out (no token) or on a failure the chart keeps no shapes.
        disposables.add(
            instrumentDataRepository.getShapes(instrumentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loaded = true; post(it) }, { post(emptyMap()) })
        )
    }

    /** A new or changed shape of an area (the main area unless given), saved with the instrument. */
    fun updateShape(shape: ShapeData, areaId: UUID = AreaIds.MAIN) {
        val list = held[areaId].orEmpty()
        val index = list.indexOfFirst { it.id == shape.id }
        val changed = if (index == -1) list + shape else list.toMutableList().also { it[index] = shape }
        save(held + (areaId to changed))
    }

    /**
     * A shape of [type] drawn at [coordinates] on the main area, in the styles kept for its kind
     * (ShapesConfig, the chart's saved shape settings), saved with the instrument.
     */
    fun addShape(type: ShapeType, coordinates: List<ShapeCoordinate>): ShapeData {
        val config = shapesConfig().configFor(type)
        val shape = ShapeData.create(
            type = type,
            // as a first-version record's default: only horizontal and vertical lines show their label
            labelVisible = type == ShapeType.HorizontalLine || type == ShapeType.VerticalLine,
            lineStyles = config.lineStyles.map { ShapeLineStyle(it.visible, it.width, it.color, it.lineType) },
            fillStyles = config.fillStyles.map { ShapeFillStyle(it.visible, it.color, it.alphaPercent) },
            coordinates = coordinates,
        )
        updateShape(shape)
        return shape
    }

    /** The shapes' settings kept on this device (ChartFragment.saveShapesConfig), or none. */
    private fun shapesConfig(): ShapesConfig {
        val storage = shapesInteractor.instrumentStorage
        return runCatching { storage.shapesConfigAdapter.fromJson(storage.shapesConfigJson) }.getOrNull()
            ?: ShapesConfig(emptyMap())
    }

    /** Removes the shape from whichever area holds it, and saves. */
    fun removeShape(shapeId: UUID) {
        if (held.values.none { list -> list.any { it.id == shapeId } }) return
        save(held.mapValues { (_, list) -> list.filter { it.id != shapeId } })
    }

    private fun save(areas: Map<UUID, List<ShapeData>>) {
        post(areas)
        if (!loaded) return
        // a save is not ended with the screen
        instrumentDataRepository.saveShapes(instrumentId, areas).onErrorComplete().subscribe()
    }

    private fun post(areas: Map<UUID, List<ShapeData>>) {
        held = areas
        // No shape limit or advanced alerts are applied yet.
        shapes.value = ShapesData(Int.MAX_VALUE, areas, emptyList(), 0, instrumentId)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /** Where the shapes' settings are kept. */
    class ShapesInteractor(val instrumentStorage: InstrumentStorage)
}
