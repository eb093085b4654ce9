package unnamed

import androidx.lifecycle.ViewModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

abstract class BaseViewModel: ViewModel(), KoinAware {

    val lazyService by inject<MongoService>()
    val analytics: AnalyticsHandler by inject()

    val compositeDisposable = CompositeDisposable()

    final override fun getKoin(): KoinScope = GlobalContext.get()

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending screen-tracking tasks from outliving the view model.
        compositeDisposable.dispose()
    }

    /**
     * With an instrument, tracking runs as a task on the io scheduler. Without one, only the
     * screen is tracked, synchronously.
     */
    open fun trackInstrumentScreen(instrument: InstrumentId?, screen: Analytics.Screen) {
        if (instrument != null) {
            val disposable = Completable.fromAction(ActionTask(this, this, instrument, screen, 2))
                .subscribeOn(Schedulers.io())
                .subscribe()
            compositeDisposable.add(disposable)
            return
        }
        analytics.logScreen(screen)
    }
}
