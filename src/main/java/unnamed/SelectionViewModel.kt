package unnamed

import androidx.lifecycle.LiveData
import com.google.android.gms.common.util.Clock
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import org.koin.core.component.inject

/**
 * The note list of one instrument (InstrumentNoteListFragment): the notes loaded from the
 * instrument's data, the changes sent to [subject] (add, edit, remove, undo removal), each saved at
 * once, and the rows that are selected.
 */
class SelectionViewModel(
	instrumentId: InstrumentId,
	dateFormatter: DateFormatter,
	clock: Clock
) : BaseViewModel() {
	val clock: Clock = clock
	val instrumentId: InstrumentId = instrumentId
	val subject: ActionEventSink<InstrumentEvent> = ActionEventSink()
	val selectedIds: BehaviorSubject<List<UUID>>
	/** The notes of the last removal, with their places, for its undo. */
	val selectedIdsSource: BehaviorSubject<List<IndexedNoteDraft>>
	val selectedIdsLiveData: LiveData<MutableList<IndexedNoteDraft>>
	val selectionEvents: PublishLiveData<String>
	val selectionEventsLiveData: PublishLiveData<String>
	val state: LiveData<Resource<List<NoteHolder>>>

	private val repository: InstrumentDataRepository by inject()
	private val notes: BehaviorSubject<Resource<List<NoteDraft>>> = BehaviorSubject.createDefault(Loading())

	init {
		// Every change is applied to the notes as they stand and then saved.
		disposables.add(subject.subscribe { event -> apply(event) })
		// Starts with an empty list so combineLatest can emit state before any selection is made.
		selectedIds = BehaviorSubject.createDefault(emptyList())
		// Duplicate consecutive selections are dropped so state is not recombined for an unchanged
		// list.
		val selectedIdsStream = selectedIds.distinctUntilChanged()
		selectedIdsSource = BehaviorSubject.createDefault(emptyList())
		selectedIdsLiveData = selectedIdsSource.map { it.toMutableList() }.toLiveData()
		selectionEvents = PublishLiveData()
		selectionEventsLiveData = selectionEvents
		// State emits only after both the notes and the selection stream have produced a value.
		state = Observable.combineLatest(
			notes.distinctUntilChanged(),
			selectedIdsStream,
			{ resource, selected ->
				when (resource) {
					is Success -> Success(resource.data.map { it.toHolder(dateFormatter, selected) })
					is Failure -> Failure(resource.throwable, resource.data?.map { it.toHolder(dateFormatter, selected) })
					else -> Loading(resource.data?.map { it.toHolder(dateFormatter, selected) })
				}
			}
		).toLiveData()
	}

	/** The note rows with their selection, as the fragment observes them. */
	val selectionState: LiveData<Resource<List<NoteHolder>>> get() = state

	fun initialize(instrumentId: InstrumentId, screen: Analytics.Screen) {
		trackInstrumentScreen(instrumentId, screen)
		compositeDisposable.add(
			repository.getNotes(instrumentId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{ notes.onNext(Success(it.sortedByDescending(NoteDraft::timestamp))) },
					{ notes.onNext(Failure(it, null)) }
				)
		)
	}

	fun setSelected(id: UUID, selected: Boolean) {
		// Does nothing if the current value is null; otherwise works on a copy so the emitted list
		// is a new instance.
		val list = selectedIds.value
		if (list != null) {
			val current: MutableList<UUID> = list.toMutableList()
			if (selected) {
				// Adding an id already present duplicates it, so a later deselect removes only one
				// copy.
				current.add(id)
			} else {
				current.remove(id)
			}
			selectedIds.onNext(current)
		}
	}

	/** The note rules: add (trimmed), edit, remove, undo removal; newest first. */
	private fun apply(event: InstrumentEvent) {
		val current = (notes.value as? Success)?.data ?: return
		val next: List<NoteDraft> = when (event) {
			is AddNote -> current + event.note.copy(text = event.note.text.trim())
			is InstrumentFilterEvent -> current.map { if (it.id == event.id) it.copy(text = event.text) else it }
			is RemoveNotes -> {
				selectedIdsSource.onNext(current.withIndex()
					.filter { event.ids.contains(it.value.id) }
					.map { IndexedNoteDraft(it.index, it.value) })
				selectedIds.onNext(emptyList())
				current.filterNot { event.ids.contains(it.id) }
			}
			is UndoNotesRemoval -> {
				val list = current.toMutableList()
				for (removed in event.notes) {
					if (removed.index in 0..list.size) list.add(removed.index, removed.note)
				}
				selectedIdsSource.onNext(emptyList())
				list
			}
			else -> return
		}.sortedByDescending(NoteDraft::timestamp)
		notes.onNext(Success(next))
		compositeDisposable.add(
			repository.saveNotes(instrumentId, next)
				.subscribe({}, { Logger.w(it, "Notes upload failed") })
		)
	}

	private fun NoteDraft.toHolder(dateFormatter: DateFormatter, selected: List<UUID>) =
		NoteHolder(id, text, dateFormatter.formatDateTime(timestamp), selected.contains(id), timestamp)
}
