/*
 * Keeps the widget configure screen's state in one model, which each change replaces through
 * setModel, and republishes it to uiState with flags marking what changed. The screen sends
 * actions on events. Edits are applied to the model at once, a picked instrument is loaded before
 * it enters the model, and picker requests go back out on pickers. In edit mode the stored widget
 * is read on the IO scheduler and merged into the model on the main thread. Create stores the
 * widget and the interval, starts the widget updates, and marks the model created so the screen
 * sees configured turn true.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.PublishRelay
import com.zalveria.android.feature.widget.data.dto.WidgetDto
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Color
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The widget configure screen: the picked instrument and background settings of widget [widgetId],
 * saved on Create where the widget providers read them ([IntervalStore]), and the widget drawn.
 */
class WidgetConfigureViewModel(
    private val widgetId: Int,
    screenMode: ScreenMode,
    private val widgetRepository: IntervalStore,
    private val instrumentRepository: InstrumentRepository,
    private val widgetUpdater: WidgetUpdater,
) : BaseViewModel() {

    /**
     * Actions from the screen; PublishRelay hands each one to onAction on the thread that accepted
     * it.
     */
    val events: PublishRelay<WidgetConfigureAction> = PublishRelay.create()

    /**
     * Replaced as a whole on every model change; the flags inside tell the screen which views to
     * rewrite.
     */
    val uiState = MutableLiveData<WidgetConfig>()

    /** The pickers the screen opens: PickTicker (the instrument search) and PickBackgroundColor (the colour picker). */
    val pickers: PublishRelay<WidgetConfigureAction> = PublishRelay.create()

    /**
     * The single copy of the screen's state, only replaced through setModel so that publish can
     * compare the old copy with the new one.
     */
    private var model = WidgetConfigureModel(
        widgetId = widgetId,
        instrumentId = null,
        exchangeName = null,
        symbolTitle = null,
        symbolSubtitle = null,
        pxPrecision = null,
        backgroundEnabled = false,
        backgroundColor = Color.Black,
        backgroundAlphaPercent = 100,
        // The interval is the widgets' setting, not one widget's.
        currentUpdateInterval = widgetRepository.updateInterval,
        showInfoMessage = true,
    )

    init {
        disposables.add(events.subscribe(::onAction))
        // The first publish has no old model, so a field counts as changed only if its value is
        // non-null. The null ticker label gives tickerChanged false, while the Black background
        // gives backgroundColorChanged true.
        publish(null)
        // An edited widget starts from what is stored for it.
        if (screenMode == ScreenMode.EDIT) {
            // The stored widget's nulls fall back to the fresh model's defaults: no background,
            // Black and 100 percent. A missing title falls back to the symbol name.
            disposables.add(
                widgetRepository.getWidget(widgetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ widget ->
                    setModel(
                        model.copy(
                            instrumentId = widget.instrumentId,
                            exchangeName = widget.exchangeName,
                            symbolTitle = widget.symbolTitle ?: widget.symbolName,
                            symbolSubtitle = widget.symbolSubtitle,
                            pxPrecision = widget.pxPrecision,
                            backgroundEnabled = widget.backgroundEnabled ?: false,
                            backgroundColor = widget.backgroundColor ?: Color.Black,
                            backgroundAlphaPercent = widget.backgroundAlphaPercent ?: 100,
                        ),
                    )
                }, { Timber.e(it) }),
            )
        }
    }

    /**
     * A picked instrument enters the model only once loadInstrument succeeds on the main thread; a
     * failed load is logged and the model stays as it was.
     */
    private fun onAction(action: WidgetConfigureAction) {
        // An OnTickerSelected with a null instrument, and any action not listed here, changes
        // nothing.
        when (action) {
            is OnTickerSelected -> action.instrumentId?.let { instrumentId ->
                disposables.add(
                    instrumentRepository.loadInstrument(instrumentId).observeOn(AndroidSchedulers.mainThread()).subscribe({ instrument ->
                        setModel(
                            model.copy(
                                instrumentId = instrumentId,
                                exchangeName = instrument.exchangeName,
                                symbolTitle = instrument.symbolTitle,
                                symbolSubtitle = instrument.symbolSubtitle,
                                pxPrecision = instrument.pxPrecision,
                            ),
                        )
                    }, { Timber.e(it, "Instrument $instrumentId could not be loaded") }),
                )
            }
            is OnBackgroundEnabledChanged -> setModel(model.copy(backgroundEnabled = action.backgroundEnabled))
            is OnBackgroundColorChanged -> setModel(model.copy(backgroundColor = action.backgroundColor))
            is OpacityChangedAction -> setModel(model.copy(backgroundAlphaPercent = action.opacity))
            is OnIntervalSelected -> setModel(model.copy(currentUpdateInterval = action.widgetUpdateInterval))
            is OnRestrictionsDisableChanged -> setModel(model.copy(showInfoMessage = !action.disabled))
            WidgetConfigureAction.Create -> create()
            // Picker requests leave the model as it is and go out on pickers for the screen to
            // open.
            WidgetConfigureAction.PickTicker, WidgetConfigureAction.PickBackgroundColor -> pickers.accept(action)
        }
    }

    /**
     * Stores the widget and the widgets' update interval, schedules the next update with it and draws
     * the widget; without a picked instrument there is nothing to create.
     */
    private fun create() {
        val instrumentId = model.instrumentId ?: return
        // Without a loaded exchange name the id's exchange is used, and a missing precision is
        // stored as -1.
        val widget = WidgetDto(
            instrumentId = instrumentId,
            exchangeName = model.exchangeName ?: instrumentId.exchange,
            symbolName = instrumentId.symbol,
            symbolTitle = model.symbolTitle,
            symbolSubtitle = model.symbolSubtitle,
            pxPrecision = model.pxPrecision ?: -1,
            backgroundEnabled = model.backgroundEnabled,
            backgroundColor = model.backgroundColor,
            backgroundAlphaPercent = model.backgroundAlphaPercent,
        )
        // The interval is set before startUpdates so the next update is scheduled with it. The
        // widget is saved before refresh so the drawing reads it.
        widgetRepository.updateInterval = model.currentUpdateInterval
        widgetRepository.saveWidget(widgetId, widget)
        // The drawing and the price fetch outlive the screen, which closes with the result.
        widgetUpdater.startUpdates().andThen(widgetUpdater.refresh(listOf(widgetId))).subscribe({}, { Timber.e(it) })
        // Turns configured from false to true, so this publish sets configuredChanged.
        setModel(model.copy(widgetCreationStatus = Success(Unit)))
    }

    private fun setModel(newModel: WidgetConfigureModel) {
        // The previous model is kept so publish can flag only the fields that differ from it.
        val old = model
        model = newModel
        publish(old)
    }

    /** Sets the state of [model], flagging what differs from [old] (everything when null). */
    private fun publish(old: WidgetConfigureModel?) {
        // True only after create has stored a Success status.
        val configured = model.widgetCreationStatus is Success
        // This uses setValue, so every publish runs on the main thread, including those after the
        // instrument and stored-widget loads.
        uiState.setValue(
            WidgetConfig(
                tickerChanged = old?.symbolTitle != model.symbolTitle,
                tickerLabel = model.symbolTitle,
                backgroundColorChanged = old?.backgroundColor != model.backgroundColor,
                backgroundColor = model.backgroundColor,
                backgroundOpacityChanged = old?.backgroundAlphaPercent != model.backgroundAlphaPercent,
                backgroundOpacity = model.backgroundAlphaPercent,
                updateIntervalChanged = old?.currentUpdateInterval != model.currentUpdateInterval,
                updateIntervalValue = model.currentUpdateInterval,
                configuredChanged = (old?.widgetCreationStatus is Success) != configured,
                configured = configured,
                widgetConfigResultIntent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId),
            ),
        )
    }
}
