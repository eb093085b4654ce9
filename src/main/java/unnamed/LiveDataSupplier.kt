/*
 * Supplies live data for a chart view model: kind 0 gives the owner's source as live data, and any
 * other kind gives a publish live data handed to a background action.
 */
package unnamed

import com.zalveria.android.util.livedata.PublishLiveData

class LiveDataSupplier(private val owner: ChartViewModel, kind: Int) : () -> Any {
	private val kind: Int

	init {
		this.kind = kind
	}

	override fun invoke(): Any {
		when (kind) {
			0 -> return owner.source.asLiveData()
			else -> {
				val liveData = PublishLiveData<Any>()
				owner.disposables.add(
					ActionCompletable(PublishAction(owner, owner, liveData, 2), 4)
						.subscribeOn(IoScheduler.background)
						.subscribe()
				)
				return liveData
			}
		}
	}
}
