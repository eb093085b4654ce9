/*
 * A recycled view pool that fills itself by running two item loaders, in order, on the computation
 * scheduler, passing itself to each. loadPool returns at once, and the subscription has no-op
 * completion and error handlers.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.TTRecycledViewPool
import io.reactivex.schedulers.Schedulers

class ViewPoolLoader : TTRecycledViewPool() {
    fun loadPool(context: Context) {
        val completion = RunnableCompletion({
            RecyclerViewItemsPoolLoader(context, this).load()
            RecyclerViewChartItemsPoolLoader(context, this).load()
        }, 4)
            .subscribeOn(Schedulers.computation())
        CompletionSubscribers.subscribeBy(
            completion,
            {},
            {}
        )
    }
}
