package unnamed

import com.zalveria.android.feature.position.data.model.PositionUpdateDto

/** The positions' push (snapshot, set, delete) under the close screen's name. */
typealias PositionUpdate = PositionUpdateDto
