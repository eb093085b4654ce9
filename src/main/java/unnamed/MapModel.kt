/*
 * Holds a keyed, named BigDecimal amount with an optional color.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import java.math.BigDecimal

data class MapModel(val key: String, val name: String, val amount: BigDecimal, val color: Color?)
