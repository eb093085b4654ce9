package unnamed

import androidx.lifecycle.ViewModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler

abstract class BaseViewModel: ViewModel(), KoinAware {

    val lazyService by inject<MongoService>()
    val analytics: AnalyticsHandler by inject()

    private val disposables = DisposableBag()

    final override fun getKoin(): KoinScope = MoshiAdapters.instance()

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending screen-tracking tasks from outliving the view model.
        disposables.dispose()
    }

    /**
     * With an instrument, tracking runs as a task on the io scheduler. Without one, only the
     * screen is tracked, synchronously.
     */
    open fun trackInstrumentScreen(instrument: InstrumentId?, screen: Analytics.Screen) {
        if (instrument != null) {
            val disposable = CompletableTask(InstrumentScreenAction(this, this, instrument, screen, 2), 4)
                .subscribeOn(AppSchedulers.io)
                .subscribe()
            disposables.add(disposable)
            return
        }
        AnalyticsEvents.trackScreen(analytics, screen)
    }
}
