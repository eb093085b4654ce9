package unnamed

import com.zalveria.android.LachesisAndroidApplication

import java.util.concurrent.Callable
import java.util.concurrent.Executor

import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import io.reactivex.schedulers.Schedulers

/**
 * One class stands in for several init lambdas, selected by kind. Kind 0 configures Koin. Kinds 1
 * and 2 turn a Koin-provided Executor into an Rx scheduler.
 */
class AppInitFunction(val application: LachesisAndroidApplication, val kind: Int) :
    (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> {
                // The argument must be the KoinApplication being started, or the cast throws.
                it as KoinApplication
                // The Android context is set before modules load, so definitions that ask for the
                // context can resolve it.
                it.androidContext(application)
                it.modules(AppModules.all)
                return Unit
            }
            // The Callable argument is only type-checked and otherwise ignored. The executor comes
            // from the data dispatcher qualifier.
            1 -> {
                it as Callable<*>
                return Schedulers.from(application.get<Executor>(DispatcherQualifiers.dataDispatcher))
            }
            else -> {
                it as Callable<*>
                return Schedulers.from(application.get<Executor>(DispatcherQualifiers.domainDispatcher))
            }
        }
    }
}
