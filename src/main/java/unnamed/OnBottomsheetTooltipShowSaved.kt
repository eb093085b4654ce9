/*
 * Sets the bottom-sheet buy/sell tooltip field to false inside the current form resource and
 * returns that as the next state.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

data object OnBottomsheetTooltipShowSaved : FormUpdateEvent() {
    override fun update(current: Resource<Form>): Next = current
        .mapData { f -> f.setField(SHOW_BOTTOMSHEET_BUY_SELL_TOOLTIP_FIELD_ID, false) }
        .let { Next.of(it) }
}
