package unnamed

import com.zalveria.android.feature.position.domain.model.Position

/** The screen that lists positions, as its rows' close confirmation reaches it. */
interface PositionListHost {
    fun closePosition(position: Position)
}
