package unnamed

import androidx.lifecycle.LiveData
import com.google.android.gms.common.util.Clock
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData
import java.util.UUID

class SelectionViewModel(
	instrumentId: InstrumentId,
	dateFormatter: DateFormatter,
	clock: Clock
) : BaseViewModel() {
	val clock: Clock = clock
	val subject: ActionEventSink = ActionEventSink()
	val selectedIds: PromoCache<List<UUID>?>
	val selectedIdsSource: PromoCache<List<UUID>?>
	val selectedIdsLiveData: LiveData<MutableList<UUID>?>
	val selectionEvents: PublishLiveData<SelectionEvent?>
	val selectionEventsLiveData: PublishLiveData<SelectionEvent?>
	val state: LiveData<SelectionState>

	init {
		val updates = subject.filter(InstrumentTransformer(instrumentId))
			.subscribeOn(Schedulers2.single)
			.map(RxFunctionAdapter(SelectionMappers(6), 26))
			.distinctUntilChanged()
		// Starts with an empty list so combineLatest can emit state before any selection is made.
		selectedIds = PromoCache.createDefault(emptyList())
		// Duplicate consecutive selections are dropped so state is not recombined for an unchanged
		// list.
		val selectedIdsStream = selectedIds.observeOn(Schedulers2.computation)
			.distinctUntilChanged()
		selectedIdsSource = PromoCache.createDefault(emptyList())
		selectedIdsLiveData = selectedIdsSource.map(RxFunctionAdapter(SelectionMappers(7), 27)).toLiveData()
		selectionEvents = PublishLiveData()
		selectionEventsLiveData = selectionEvents
		// State emits only after both the filtered instrument updates and the selection stream
		// have produced a value.
		state = EventStream.combineLatest(
			updates,
			selectedIdsStream,
			StateCombiner(dateFormatter, 29)
		).toLiveData()
	}

	fun setSelected(id: UUID, selected: Boolean) {
		// Does nothing if the current value is null; otherwise works on a copy so the emitted list
		// is a new instance.
		val list = selectedIds.valueRef.get() as List<UUID>?
		if (list != null) {
			val current: MutableList<UUID> = list.toMutableList()
			if (selected) {
				// Adding an id already present duplicates it, so a later deselect removes only one
				// copy.
				current.add(id)
			} else {
				current.remove(id)
			}
			selectedIds.accept(current)
		}
	}
}
