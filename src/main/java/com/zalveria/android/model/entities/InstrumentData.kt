/*
 * Converts saved per-instrument chart data between its transfer object and the model, keying
 * shapes by area id. The DTO holds the main area in shapes and every other area in
 * indicatorShapes, and toDto always writes the current format version.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto
import com.zalveria.android.network.websocket.entity.dto.InstrumentNoteDto
import unnamed.AreaIds
import unnamed.NoteDraft
import java.util.UUID

data class InstrumentData(
    val version: Int = 2,
    val userSessionId: UUID,
    val instrumentId: InstrumentId,
    val layout: UUID?,
    val notes: List<NoteDraft> = emptyList(),
    val shapes: Map<UUID, List<ShapeData>> = emptyMap()
)

const val INSTRUMENT_DATA_VERSION = 2

fun InstrumentDataDto.toData(userSessionId: UUID): InstrumentData? {
    return InstrumentData(
        shapes = HashMap<UUID, List<ShapeData>>().apply {
            putAll(
                indicatorShapes?.mapValues {
                    it.value.mapNotNull { s -> s.toModel(version) }
                } ?: emptyMap()
            )
            put(
                AreaIds.MAIN,
                shapes?.mapNotNull { it.toModel(version) } ?: emptyList()
            )
        },
        version = version,
        userSessionId = userSessionId,
        instrumentId = instrumentId?.toModel() ?: return null,
        layout = layout,
        notes = notes?.mapNotNull { it.toData() } ?: emptyList()
    )
}

fun InstrumentData.toDto(): InstrumentDataDto =
    InstrumentDataDto(
        version = INSTRUMENT_DATA_VERSION,
        instrumentId = instrumentId.toDto(),
        layout = layout,
        notes = notes.map(NoteDraft::toDto),
        shapes = shapes[AreaIds.MAIN]?.map(ShapeData::toDto),
        indicatorShapes = shapes
            .filterKeys { it != AreaIds.MAIN }
            .mapValues { (_, shapes) -> shapes.map(ShapeData::toDto) }
    )

fun NoteDraft.toDto() = InstrumentNoteDto(id = id, text = text, timestamp = timestamp)

/**
 * A note without an id gets a fresh random UUID. A note without text or a timestamp becomes null,
 * and mapNotNull in toData drops it.
 */
fun InstrumentNoteDto.toData(): NoteDraft? {
    return NoteDraft(
        id = id ?: UUID.randomUUID(),
        text = text ?: return null,
        timestamp = timestamp ?: return null
    )
}
