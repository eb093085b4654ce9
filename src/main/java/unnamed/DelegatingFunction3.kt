/*
 * Bundles several single-method interfaces into one object that forwards each call to a delegate,
 * whose type is chosen by kind. apply and test cast the delegate to the type their kind expects,
 * call it, and cast the result back. appendNode instead treats the delegate as a StringBuilder
 * that collects node text. A delegate that doesn't match its kind throws ClassCastException on the
 * first call rather than at construction.
 */
package unnamed

import com.google.android.datatransport.Transformer
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.SettingsData

/**
 * delegate is typed Any and only narrowed inside each method, so one instance can stand in for any
 * of the four interfaces.
 */
class DelegatingFunction3(
    val delegate: Any,
    val kind: Int
) : ItemSupplier, ErrorPredicate, Predicate3, Transformer<Any?, Any> {
    /**
     * Kinds 17 and 20 have no branch here, so they fall to else like any other unlisted value and
     * cast delegate to ExchangesFetchFunction. Several kinds share a delegate type and differ only
     * in the result cast; for example, kinds 24 to 27 all call ProviderDispatcher and expect a
     * List.
     */
    override fun apply(`object`: Any?): Any {
        when (kind) {
            0 -> {
                return (delegate as AlertDateKeyFunction).invoke(`object`) as SettingsData
            }

            1 -> {
                return (delegate as TotpResponseMapper).invoke(`object`) as ItemOutput
            }

            2 -> {
                return (delegate as TotpRequestFunction).invoke(`object`) as ResultModel
            }

            3 -> {
                return (delegate as TotpResponseMapper).invoke(`object`) as TotpConfirmResult
            }

            4 -> {
                return (delegate as DispatchingLambda3).invoke(`object`) as ResultModel
            }

            5 -> {
                return (delegate as DispatchFunction1).invoke(`object`) as ResultModel
            }

            6 -> {
                return (delegate as TotpRequestFunction).invoke(`object`) as ResultModel
            }

            7 -> {
                return (delegate as SwitchFunction13).invoke(`object`) as TotpConfirmResult
            }

            8 -> {
                return (delegate as ActionInvoker).invoke(`object`) as ResultModel
            }

            9 -> {
                return (delegate as DispatchFunction1).invoke(`object`) as ResultModel
            }

            10 -> {
                return (delegate as SuccessMapper).invoke(`object`) as ResultModel
            }

            11 -> {
                return (delegate as SuccessMapper).invoke(`object`) as ResultModel
            }

            12 -> {
                return (delegate as MultiActionFunction2).invoke(`object`) as Pair<*, *>
            }

            13 -> {
                return (delegate as WatchlistsLoader).invoke(`object`) as Effect
            }

            14 -> {
                return (delegate as DispatchFunction1).invoke(`object`) as Effect
            }

            15 -> {
                return (delegate as SwitchFunction13).invoke(`object`) as Resource<*>
            }

            16 -> {
                // Kind 16 never calls delegate; it wraps the incoming Throwable in a Failure whose
                // data is the delegate cast to WatchlistsData.
                val throwable: Throwable = `object` as Throwable
                return Failure(throwable, delegate as WatchlistsData)
            }

            18 -> {
                return (delegate as DispatchingLambda3).invoke(`object`) as Effect
            }

            19 -> {
                return (delegate as DispatchFunction1).invoke(`object`) as ResultModel
            }

            21 -> {
                return (delegate as ProviderDispatcher).invoke(`object`) as List<*>
            }

            22 -> {
                // Kind 22 is the only branch that passes delegate to a static call instead of
                // invoking it, with the input cast to SessionEvent.
                return EventGDTLogger.a(delegate as EventGDTLogger, (`object`) as SessionEvent)
            }

            23 -> {
                return (delegate as DispatchLambda3).invoke(`object`) as TransformedValue
            }

            24 -> {
                return (delegate as ProviderDispatcher).invoke(`object`) as List<*>
            }

            25 -> {
                return (delegate as ProviderDispatcher).invoke(`object`) as List<*>
            }

            26 -> {
                return (delegate as ProviderDispatcher).invoke(`object`) as List<*>
            }

            27 -> {
                return (delegate as ProviderDispatcher).invoke(`object`) as List<*>
            }

            else -> {
                return (delegate as ExchangesFetchFunction).invoke(`object`) as Effect
            }
        }
    }

    /**
     * Only kind 17 routes to SwitchFunction13; every other kind expects a ProviderDispatcher that
     * returns a Boolean, or the cast throws.
     */
    override fun test(object2: Any?): Boolean {
        when (kind) {
            17 -> {
                return (delegate as SwitchFunction13).invoke(object2) as Boolean
            }

            else -> {
                return (delegate as ProviderDispatcher).invoke(object2) as Boolean
            }
        }
    }

    override fun appendNode(
        index: Int,
        node: ParentLinkedNode?
    ) {
        // delegate must be a StringBuilder whatever kind is. Text, data and CData nodes are
        // appended in visit order; other node types and null add nothing, and index is ignored.
        val builder: StringBuilder = delegate as StringBuilder
        if (node is TextNode) {
            builder.append(node.text())
        } else {
            if (node is DataNode) {
                builder.append(node.text())
            } else {
                if (node is CDataNode) {
                    builder.append(node.text())
                }
            }
        }
    }

    /**
     * Nothing happens when a node's visit ends, so appendNode alone writes to the builder.
     */
    override fun onNodeEnd(
        index: Int,
        node: ParentLinkedNode?
    ) {
    }

}
