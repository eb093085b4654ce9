/*
 * Passes one accepted value to a stored function object and chooses the concrete function type by
 * kind. Kinds 0 to 28 each name a cast, and every other value, negatives included, falls to
 * NotificationChannelSyncAction. Every branch calls invoke with the value unchanged, so the
 * branches differ only in which cast must succeed.
 */
package unnamed

import android.content.Context
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.feature.notification.topic.data.NotificationTopicWorker
import kotlin.jvm.functions.Function1

internal class ErrorMapper6
    (val handler: Function1<*, *>, val kind: Int) : Acceptor {
    // A handler whose runtime type does not match the cast for its kind fails with
    // ClassCastException before invoke is reached.
    override fun accept(o: Any?) {
        val target = handler
        when (kind) {
            0 -> (target as OnAppearLambda).invoke(o)
            1 -> (target as OnDisappearLambda).invoke(o)
            // Kinds 2 and 3 behave identically, as do 5 and 6; 10, 12 and 13; 22 and 23; and 24
            // and 25.
            2 -> {
                val cb = target as NavBackStackEntryCallback
                cb.invoke(o)
            }

            3 -> {
                val cb = target as NavBackStackEntryCallback
                cb.invoke(o)
            }

            4 -> (target as SendErrorListener).invoke(o)
            5 -> {
                val handler = target as ToastHandler
                handler.invoke(o)
            }

            6 -> {
                val handler = target as ToastHandler
                handler.invoke(o)
            }

            7 -> (target as BlockerRenderDispatcher).invoke(o)
            8 -> (target as NullSafeAdapterList).invoke(o)
            9 -> (target as ExceptionHandlerLambda).invoke(o)
            10 -> (target as ParserModule).invoke(o)
            11 -> (target as RenderStateCallback).invoke(o)
            12 -> (target as ParserModule).invoke(o)
            13 -> (target as ParserModule).invoke(o)
            14 -> {
                // Because the static context is read first, this branch needs the application to
                // be initialised before the callback runs.
                val cb = target as AppContextCallback
                // Touches the application's static context before forwarding
                val context: Context = LachesisAndroidApplication.appContext
                cb.invoke(o)
            }

            15 -> (target as UpdateCallback).invoke(o)
            16 -> (target as ListCallback).invoke(o)
            17 -> {
                val cb = target as LambdaDispatcher
                val stable = NotificationTopicWorker.stable
                cb.invoke(o)
            }

            18 -> (target as ForwardingLambda).invoke(o)
            19 -> (target as TTCellAdapter).invoke(o)
            20 -> (target as SortItemMapper).invoke(o)
            21 -> (target as SafeObserver).invoke(o)
            22 -> (target as LayoutOptionsComparator).invoke(o)
            23 -> (target as LayoutOptionsComparator).invoke(o)
            24 -> (target as LambdaDispatcher6).invoke(o)
            25 -> (target as LambdaDispatcher6).invoke(o)
            26 -> (target as SwitchFunction).invoke(o)
            27 -> (target as SubscriptionCallback).invoke(o)
            28 -> (target as OnEvent).invoke(o)
            else -> (target as NotificationChannelSyncAction).invoke(o)
        }
    }
}
