package unnamed

import com.zalveria.android.model.enums.Timeframe

data class ChartTimeframes(
    val selectedTimeframe: Timeframe,
    val isProTimeframe: Boolean,
    val currentTimeframes: Set<Timeframe>,
    val nextTimeframes: Set<Timeframe>,
) : RestrictedFeature2 {
    /**
     * All instances share one storage key, so persisted state is keyed by type, not by selected
     * timeframe.
     */
    override val storageKey: String
        get() = STORAGE_KEY

    companion object {
        const val STORAGE_KEY = "chartTimeframes"
    }
}
