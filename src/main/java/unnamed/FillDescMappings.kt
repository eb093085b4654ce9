package unnamed

import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.FillDescDto
import com.zalveria.android.network.websocket.entity.dto.FillStyleDto

/**
 * Like the indicator components' toDto, the name is left out, so the DTO gets its null default.
 */
fun FillDesc.toFillDescDto(): FillDescDto = FillDescDto(
    style = FillStyleDto(color = style.color, alphaPercent = style.alphaPercent),
)
