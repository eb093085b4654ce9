/*
 * One object stands in for several callback interfaces, and each callback casts target to a fixed
 * type and forwards the call to it. Only apply and construct look at id. The other callbacks
 * ignore id, so the pairing of target and interface is the caller's to keep. If target has the
 * wrong type, the call fails with a ClassCastException, not at construction.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment

import java.lang.reflect.Constructor

// One callback class serving several interfaces: [id] selects the behaviour, [target] holds the delegate.
public class DelegatingCallback(
    @JvmField val target: Any?,
    @JvmField val id: Int,
) : ListenerBridge, SwipeRefreshLayout.OnRefreshListener, SuccessContinuation<Any?, Any?>, ObjectConstructor<Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?> {

    /**
     * Several ids map to the same mapper type, so the id does not say which mapper type is
     * expected without this table.
     */
    override fun apply(input: Any): Any? {
        // Any id without its own branch falls to the else branch and is treated as a NewsMapper.
        // This covers 14 and anything above 23, so for example id 14 or 30 casts target to
        // NewsMapper.
        return when (id) {
            0 -> (target as CoinDetailsMapper).invoke(input)
            1 -> (target as CoinChartMapper).invoke(input)
            2 -> (target as CoinDetailsMapper).invoke(input)
            3 -> (target as ChartPointMapper).invoke(input)
            4 -> (target as CoinChartMapper).invoke(input)
            5 -> (target as CoinDetailsMapper).invoke(input)
            6 -> (target as CoinDetailsMapper).invoke(input)
            7 -> (target as PriceHistoryMapper).invoke(input)
            8 -> (target as CoinListMapper).invoke(input)
            9 -> (target as AccountChartMapper).invoke(input)
            10 -> (target as CoinDetailsMapper).invoke(input)
            11 -> (target as CoinChartMapper).invoke(input)
            12 -> (target as CoinTickerMapper).invoke(input)
            13 -> (target as CoinDetailsMapper).invoke(input)
            15 -> (target as CoinDetailsMapper).invoke(input)
            16 -> (target as CoinSearchMapper).invoke(input)
            17 -> (target as CoinSearchMapper).invoke(input)
            18 -> (target as CoinCategoryMapper).invoke(input)
            19 -> (target as CoinCategoryMapper).invoke(input)
            20 -> (target as AssetListMapper).invoke(input)
            21 -> (target as CoinListMapper).invoke(input)
            22 -> (target as CoinFilterMapper).invoke(input)
            23 -> (target as CoinDetailsMapper).invoke(input)
            else -> (target as NewsMapper).invoke(input)
        }
    }

    override fun construct(): Any? {
        // Only id 26 reads target as a Constructor and passes it to s. Every other id reads it as
        // a Class and uses e.
        return if (id != 26) ConstructorConstructor.e(target as Class<*>?) else ConstructorConstructor.s(target as Constructor<*>?)
    }

    override fun handle(provider: Provider<Any?>) {
        // Passes the delegate and the provider that is now available to a static helper, instead
        // of handling the provider here.
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy?, provider)
    }

    /**
     * Each pull-to-refresh pushes one Unit into the fragment view model's refreshRequests subject.
     */
    override fun onRefresh() {
        (target as CoinOverviewFragment).viewModel.refreshRequests.onNext(Unit)
    }

    /**
     * This overload takes the finished Task and hands it to CrashlyticsWorker.e, with target as
     * the success continuation.
     */
    override fun then(task: Task<Any?>): Any? {
        return CrashlyticsWorker.e(target as SuccessContinuation<*, *>?, task)
    }

    /**
     * This overload takes a plain result and casts it to ConfigContainer, with target as the fetch
     * response.
     */
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse?, result as ConfigContainer?)
    }
}
