package unnamed

import androidx.lifecycle.ViewModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

abstract class BaseViewModel: ViewModel(), KoinComponent {

    val lazyService = inject<MongoService>()
    val analytics: AnalyticsHandler by inject()

    /** Subscriptions of the RxJava 2 streams, disposed with the view model. */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /** Subscriptions of the RxJava 3 streams, disposed with the view model. */
    val compositeDisposable = CompositeDisposable()

    final override fun getKoin(): Koin = GlobalContext.get()

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending screen-tracking tasks from outliving the view model.
        disposables.dispose()
        compositeDisposable.dispose()
    }

    /**
     * With an instrument, tracking runs as a task on the io scheduler. Without one, only the
     * screen is tracked, synchronously.
     */
    open fun trackInstrumentScreen(instrument: InstrumentId?, screen: Analytics.Screen) {
        if (instrument != null) {
            // as ActionTask kind 2: the instrument is loaded, then its screen view is tracked
            val disposable = lazyService.value.execute(instrument)
                .subscribeOn(Schedulers.io())
                .subscribe({ analytics.onInstrumentScreenViewed(it, screen) }, { Logger.e(it) })
            disposables.add(disposable)
            return
        }
        analytics.logScreen(screen)
    }
}
