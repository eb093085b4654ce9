/*
 * Builds a Mobius loop whose model is a Resource of InstrumentData. Updates for the instrument
 * come in as events, and the update function acts only on NoteDeleted, returning noChange for
 * everything else. Effects go to consumers that save data, delete a note or show an error toast.
 */
package unnamed

import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.mobius.AppMobiusLoopFactory
import org.koin.core.component.inject

@Suppress("LeakingThis")
class InstrumentLoopFactory(
    instrumentId: InstrumentId,
) : AppMobiusLoopFactory<Resource<InstrumentData>, InstrumentEvent, InstrumentEffect>() {
    /**
     * These are lazy Koin delegates. The instrumentEvents initializer reads networkRepository
     * during construction, so it has to be declared after these fields.
     */
    private val networkRepository: NetworkRepository by inject()

    private val instrumentRepository: InstrumentRepository by inject()

    // Instrument updates turned into loop events; errors become events too
    private val instrumentEvents = networkRepository.observeInstrument(instrumentId)
        .map<InstrumentEvent> { InstrumentLoaded(it) }
        .onErrorReturn { InstrumentLoadFailed(it) }

    override fun builder(): MobiusLoop.Builder<Resource<InstrumentData>, InstrumentEvent, InstrumentEffect> {
        // Effects are routed by class to a consumer, and these consumers send no events back into
        // the loop.
        val effectHandler = RxMobius.subtypeEffectHandler<InstrumentEffect, InstrumentEvent>()
            .addConsumer(SaveInstrumentData::class.java) { instrumentRepository.saveInstrumentData(it.data) }
            .addConsumer(ShowInstrumentError::class.java) { showErrorToast(it.error) }
            .addConsumer(DeleteNote::class.java) { instrumentRepository.deleteNote(it.note) }
            .build()

        // Mobius builder
        return RxMobius.loop<Resource<InstrumentData>, InstrumentEvent, InstrumentEffect>(
            { model, event ->
                when (event) {
                    is NoteDeleted -> withData(model) { removeNote(event, it) }
                    else -> Next.noChange()
                }
            },
            effectHandler,
        )
            .eventSource(RxEventSources.fromObservables(instrumentEvents))
            .logger(InstrumentLoopLogger)
    }

    companion object {
        /**
         * Drops every note whose id equals event.noteId and sorts the rest newest first. For
         * example, notes A(createdAt 1), B(3) and C(2), with A's id, give [B, C]. If no id
         * matches, a Success model and a save effect are still returned.
         */
        fun removeNote(event: NoteDeleted, data: InstrumentData): Next<Resource<InstrumentData>, InstrumentEffect> {
            val notes = data.notes.toMutableList()
            notes.removeIf { it.id == event.noteId }
            val updated = data.copy(notes = notes.sortedWith(compareByDescending { it.createdAt }))
            return Next.next(Success(updated), setOf<InstrumentEffect>(SaveInstrumentData(updated)))
        }

        // Runs the function only when the instrument data is loaded, otherwise reports an error
        fun withData(
            resource: Resource<InstrumentData>,
            function: (InstrumentData) -> Next<Resource<InstrumentData>, InstrumentEffect>,
        ): Next<Resource<InstrumentData>, InstrumentEffect> {
            // Any state other than Success leaves the model unchanged and dispatches only
            // InstrumentError.NotLoaded.
            if (resource is Success) {
                return function(resource.data)
            }
            return Next.dispatch<Resource<InstrumentData>, InstrumentEffect>(
                setOf(ShowInstrumentError(InstrumentError.NotLoaded))
            )!!
        }
    }
}
