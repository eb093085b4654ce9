package unnamed

import com.zalveria.android.model.entities.INSTRUMENT_DATA_VERSION
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.toData
import com.zalveria.android.model.entities.toModel
import com.zalveria.android.model.entities.toDto
import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto
import com.zalveria.android.network.websocket.entity.dto.InstrumentNoteDto
import com.zalveria.android.network.websocket.polling.event.InstrumentDataRequest
import com.zalveria.android.network.websocket.polling.event.InstrumentDataResponse
import com.zalveria.android.network.websocket.polling.event.UpdateInstrumentDataRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The signed-in user's data of an instrument on the server (getInstrDatReq/setInstrDatBtchReq):
 * here its notes. The record also carries the instrument's chart shapes and layout; they are kept
 * as the server sent them, so saving the notes sends them back unchanged.
 */
class InstrumentDataRepository(
    private val requestService: RequestService,
    private val validToken: Single<String>,
) {
    private val loaded = ConcurrentHashMap<InstrumentId, InstrumentDataDto>()

    /** The instrument's notes as saved; none when the server keeps no data for it. */
    fun getNotes(instrumentId: InstrumentId): Single<List<NoteDraft>> =
        validToken
            .flatMap { token -> requestService.send(InstrumentDataRequest(token, instrumentId.toDto())) }
            .cast(InstrumentDataResponse::class.java)
            .map { response ->
                val data = response.data ?: InstrumentDataDto(INSTRUMENT_DATA_VERSION, instrumentId.toDto())
                loaded[instrumentId] = data
                data.notes?.mapNotNull { it.toData() } ?: emptyList()
            }

    /** Saves the instrument's notes in its record (INSTRUMENT_DATA_VERSION). */
    fun saveNotes(instrumentId: InstrumentId, notes: List<NoteDraft>): Completable {
        val data = (loaded[instrumentId] ?: InstrumentDataDto(INSTRUMENT_DATA_VERSION, instrumentId.toDto()))
            .copy(version = INSTRUMENT_DATA_VERSION, notes = notes.map { InstrumentNoteDto(it.id, it.text, it.timestamp) })
        loaded[instrumentId] = data
        return validToken
            .flatMap { token -> requestService.send(UpdateInstrumentDataRequest(token, listOf(data))) }
            .ignoreElement()
    }

    /** Drops the drawings on the indicators' areas from the instrument's record. */
    fun removeIndicatorShapes(instrumentId: InstrumentId, indicatorIds: List<UUID>): Completable =
        validToken
            .flatMap { token -> requestService.send(InstrumentDataRequest(token, instrumentId.toDto())) }
            .cast(InstrumentDataResponse::class.java)
            .flatMapCompletable { response ->
                val data = response.data ?: return@flatMapCompletable Completable.complete()
                val shapes = data.indicatorShapes ?: return@flatMapCompletable Completable.complete()
                val kept = data.copy(indicatorShapes = shapes - indicatorIds.toSet())
                loaded[instrumentId] = kept
                validToken
                    .flatMap { token -> requestService.send(UpdateInstrumentDataRequest(token, listOf(kept))) }
                    .ignoreElement()
            }

    /**
     * The instrument's shapes as saved, by area: the main area's (AreaIds.MAIN) and each indicator's
     * area; shapes that don't map are dropped (as InstrumentDataDto.toData in InstrumentData.kt).
     */
    fun getShapes(instrumentId: InstrumentId): Single<Map<UUID, List<ShapeData>>> =
        validToken
            .flatMap { token -> requestService.send(InstrumentDataRequest(token, instrumentId.toDto())) }
            .cast(InstrumentDataResponse::class.java)
            .map { response ->
                val data = response.data ?: InstrumentDataDto(INSTRUMENT_DATA_VERSION, instrumentId.toDto())
                loaded[instrumentId] = data
                val areas = HashMap<UUID, List<ShapeData>>()
                data.indicatorShapes?.forEach { (areaId, shapes) -> areas[areaId] = shapes.mapNotNull { it.toModel(data.version) } }
                areas[AreaIds.MAIN] = data.shapes?.mapNotNull { it.toModel(data.version) } ?: emptyList()
                areas
            }

    /** Saves the instrument's shapes, by area, in its record; its notes are sent back as held. */
    fun saveShapes(instrumentId: InstrumentId, shapes: Map<UUID, List<ShapeData>>): Completable {
        val data = (loaded[instrumentId] ?: InstrumentDataDto(INSTRUMENT_DATA_VERSION, instrumentId.toDto()))
            .copy(
                version = INSTRUMENT_DATA_VERSION,
                shapes = shapes[AreaIds.MAIN]?.map { it.toDto() },
                indicatorShapes = shapes.filterKeys { it != AreaIds.MAIN }.mapValues { (_, list) -> list.map { it.toDto() } },
            )
        loaded[instrumentId] = data
        return validToken
            .flatMap { token -> requestService.send(UpdateInstrumentDataRequest(token, listOf(data))) }
            .ignoreElement()
    }
}
