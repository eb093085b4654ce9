package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditLoopFactory
import com.zalveria.android.feature.alert.advanced.presentation.LoadAdvAlertForm
import com.zalveria.android.feature.alert.advanced.domain.model.OnIndicatorComponentSelected
import com.zalveria.android.feature.alert.advanced.domain.model.OnIndicatorParameterChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnInstrumentChanged
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.log.Logger
import io.reactivex.disposables.Disposable
import java.util.UUID

/**
 * The advanced alert form's view model: the form's actions go into its loop through [actions], the
 * loop's model comes out in [state]. The loop runs between updates' start() and stop().
 */
class AdvAlertEditViewModel(
    val context: Context,
    instrumentId: InstrumentId?,
    alertId: UUID?,
    screen: Analytics.Screen,
    trendline: ShapeData?,
    loopFactory: AdvAlertEditLoopFactory,
) : BaseViewModel() {

    val actions = ActionEventSink<ResourceSyncEvent<AdvAlertEditModel>>()
    private val mutableState = MutableLiveData<Resource<AdvAlertEditModel>>()
    val state: LiveData<Resource<AdvAlertEditModel>> = mutableState

    /** The form's loop, built on first use; the first start loads the form. */
    val updates = lazy { AdvAlertEditLoop(actions, loopFactory, mutableState, LoadAdvAlertForm(alertId, instrumentId, screen, trendline)) }

    /** A parameter of the indicator operand at [index] takes the [value] picked or typed for it. */
    fun onParameterValueChange(index: Int, paramId: String, value: () -> Any?) {
        actions.accept(OnIndicatorParameterChanged(index, paramId, value()))
    }

    /** The indicator operand at [index] takes the output component [componentId]. */
    fun indicatorComponentChange(index: Int, componentId: String) {
        actions.accept(OnIndicatorComponentSelected(index, componentId))
    }

    /** The instrument picked in the form. */
    fun selectInstrument(instrumentId: InstrumentId, screen: Analytics.Screen) {
        actions.accept(OnInstrumentChanged(instrumentId))
    }
}

/** Runs the form's loop between start() and stop(); a restart goes on from the last model. */
class AdvAlertEditLoop(
    private val actions: ActionEventSink<ResourceSyncEvent<AdvAlertEditModel>>,
    private val loopFactory: AdvAlertEditLoopFactory,
    private val models: MutableLiveData<Resource<AdvAlertEditModel>>,
    private val startEffect: Any,
) {
    private var last: Resource<AdvAlertEditModel>? = null
    private var disposable: Disposable? = null

    fun start() {
        if (disposable != null) return
        val loop = last?.let { RxMobius.loopFrom(loopFactory, it) }
            ?: RxMobius.loopFrom(loopFactory, Loading(), setOf(startEffect))
        disposable = actions
            .compose(loop)
            .subscribe({ model ->
                last = model
                models.postValue(model)
            }, { Logger.e(it) })
    }

    fun stop() {
        disposable?.dispose()
        disposable = null
    }
}
