/*
 * List row with view type 5 that describes one indicator, its pro flags and its help links.
 */
package unnamed

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import java.util.UUID

data class IndicatorItem(
    val id: UUID,
    val type: String,
    val name: String,
    val kinds: List<String>,
    val imageUrl: String? = null,
    val isProIndicator: Boolean,
    val isProLiteIndicator: Boolean,
    val watchAdAllowed: Boolean,
    @JvmField val model: IndicatorModel,
    val help: String?,
    val helpUrl: String?
) : ListItem(5) {
    /**
     * `of` copies the id, name and pro flag from the model and upper-cases the type. It sorts the
     * kinds in natural order, so ["b", "a"] becomes ["a", "b"]. It always sets pro-lite and ad
     * watching off and leaves both help fields null.
     */
    companion object {
        /** The add sheet's row of an indicator that can be added. */
        fun of(model: IndicatorModel) = IndicatorItem(
            model.id, model.type.uppercase(), model.name, model.kinds.sorted(),
            isProIndicator = model.isProIndicator, isProLiteIndicator = false, watchAdAllowed = false,
            model = model, help = null, helpUrl = null
        )
    }
}
