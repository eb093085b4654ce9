package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent
import unnamed.UpdateResult2

class ColorChange(val color: Color?) : ResourceSyncEvent() {
    /**
     * Changes only the colour of a line style; data whose style is not AdvAlertStyle.Line passes
     * through unchanged. A null color is stored as is.
     */
    override fun update(current: Resource): UpdateResult2 {
        return UpdateResult2.next(
            mapData(current) {
                val lineStyle = it.style as? AdvAlertStyle.Line
                if (lineStyle == null) {
                    it
                } else {
                    it.copy(
                        style = lineStyle.copy(
                            lineColor = lineStyle.lineColor.copy(
                                color = color
                            )
                        )
                    )
                }
            }
        )
    }
}
