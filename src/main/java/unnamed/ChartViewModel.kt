/*
 * Drives a chart screen for one instrument: it loads the instrument, streams its alerts, and
 * combines instrument state, alerts, the current user and instrument info into the data LiveData.
 * An internal subject triggers reloads of instrument state, which subscribers share through
 * publish and refCount. Alert creation and enabling become repository calls whose subscriptions go
 * into disposables. Shape events are posted directly once a token is set, and otherwise only after
 * the instrument has been loaded.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toLiveData
import java.math.BigDecimal

class ChartViewModel
  constructor(
    private val instrumentId: InstrumentId,
    private val instrumentRepository: InstrumentRepository,
    private val alertRepository: AlertRepository,
    private val userManager: UserManager,
  ) : BaseViewModel() {
    // While this is null, postShape loads the instrument instead of posting the shape event right
    // away.
    var token: String? = null

    private val subject = EventSubject<Unit>().toSerialized()
    val alertsModel: LiveData<*>
    val data: MutableLiveData<Any>

    // Property initializers and init blocks run in declaration order, so this block runs before
    // _events, _viewState and the other properties declared below it are initialized.
    init {
      // Shared instrument state, reloaded for every event of the subject
      val state = subject.switchMap(InstrumentStateLoader(instrumentId))
        .subscribeOn(AppSchedulers.computation)
        .publish()
        .refCount()

      alertsModel = alertRepository.observeAlerts(instrumentId)
        .map(ChartStreamMappers(25))
        .map(ChartStreamMappers(26))
        .distinctUntilChanged()
        .toLiveData()

      val liveData = MutableLiveData<Any>()
      // combineLatest emits only after all four sources have emitted at least once, and only
      // Success values from the combiner reach the mapper and the LiveData.
      disposables += Observable.combineLatest(
        state.map(ChartStreamMappers(27)).distinctUntilChanged(),
        alertRepository.getAlerts(instrumentId).distinctUntilChanged(),
        userManager.currentUser,
        instrumentRepository.getInstrumentInfo(instrumentId).toObservable(),
        StreamCombiners(25),
      )
        .ofType(Success::class.java)
        .map(ChartStreamMappers(28))
        .subscribeBy(
          onError = Logger::e,
          onNext = LiveDataSetter(liveData, 1),
        )
      data = liveData
    }

    private val _events = PublishLiveData<Any>()
    private val _viewState = MutableLiveData<Any>()
    val viewState: LiveData<Any> = _viewState
    private val _shapeEvents = PublishLiveData<ShapeEditModelEvent>()
    val shapeEvents: LiveData<ShapeEditModelEvent> = _shapeEvents

    // Starts at 1 and is copied into each ShapeEditModelEvent when it is posted.
    var status = 1

    init {
      // A second instrument load at construction, whose success callback receives this view model.
      disposables += instrumentRepository.loadInstrument(instrumentId)
        .subscribeOn(AppSchedulers.io)
        .subscribeBy(onSuccess = InstrumentCallbacks(this, 0))
    }

    fun confirmLimitOrder(price: BigDecimal) {
      val screen = Analytics.Screen.Chart
      // Both the failure and the completion handler hold this view model, and the subscription is
      // kept in disposables so it can be disposed with the view model.
      val disposable = alertRepository.createPriceAlert(instrumentId, price, screen = screen)
        .subscribeBy(
          onError = PriceAlertErrorHandler(this),
          onComplete = PriceAlertCreatedHandler(this),
        )
      disposables.add(disposable)
    }

    fun addShape(drawerType: FilterType) {
      analytics().onShapeAdded(drawerType)
    }

    fun saveShape(shape: ShapeData, payload: ShapePayload?) {
      postShape(shape, payload, _shapeEvents)
    }

    fun enableAlert(alertModel: AlertModel) {
      // Copies the model with the Enabled status rather than changing the given instance.
      val model = alertModel.copy(status = AlertStatus.Enabled)
      val screen = Analytics.Screen.Chart
      val disposable = alertRepository.updateAlert(model, screen)
        .subscribeBy(
          onError = AlertEnableCallbacks(this, null, null, 0),
          onComplete = AlertEnableCallbacks(this, null, null, 1),
        )
      disposables.add(disposable)
    }

    private fun postShape(
      data: ShapeData,
      payload: ShapePayload?,
      data1: MutableLiveData<ShapeEditModelEvent>,
    ) {
      // A local copy ensures the null check and the posted event use the same value.
      val token = token
      if (token != null) {
        // postValue can be called from a background thread, and the value is delivered on the main
        // thread.
        data1.postValue(ShapeEditModelEvent(data, payload, token, status))
      } else {
        // Token is not known yet: load the instrument first, then post the event
        disposables += instrumentRepository.loadInstrument(instrumentId)
          .subscribeOn(AppSchedulers.io)
          .subscribeBy(onSuccess = ShapeEventCallbacks(this, data1, data, payload, 7))
      }
    }
  }
