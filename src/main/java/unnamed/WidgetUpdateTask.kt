package unnamed

import io.reactivex.Completable

/**
 * Brings the placed home-screen price widgets up to date: [update] draws what is stored for the
 * given widgets, [refresh] schedules the fetch of fresh prices for all of them.
 */
interface WidgetUpdateTask {
    fun update(widgetIds: List<Int>): Completable

    fun refresh(): Completable
}
