/*
 * Groups ShapeData lists by UUID, together with alert models, a limit, pxPrecision and an
 * InstrumentId.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import java.util.UUID

data class ShapesData(
    val limit: Int,
    val shapes: Map<UUID, List<ShapeData>>,
    val advAlerts: List<AdvAlertModel>,
    val pxPrecision: Int,
    val instrumentId: InstrumentId
)
