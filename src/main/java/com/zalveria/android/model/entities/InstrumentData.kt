package com.zalveria.android.model.entities

import unnamed.NoteDraft
import java.util.UUID

/**
 * version defaults to 2 unless another value is given.
 */
data class InstrumentData(
    val version: Int = 2,
    val userSessionId: UUID,
    val instrumentId: InstrumentId,
    val layout: UUID?,
    val notes: List<NoteDraft> = emptyList(),
    val shapes: Map<UUID, List<ShapeData>> = emptyMap()
)
