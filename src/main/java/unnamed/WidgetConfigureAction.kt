package unnamed

import com.zalveria.android.model.entities.InstrumentId

/** What the widget configure screen sends its view model. */
abstract class WidgetConfigureAction {
    object Create : WidgetConfigureAction()
    object PickTicker : WidgetConfigureAction()
    object PickBackgroundColor : WidgetConfigureAction()
}

/** The instrument the picker returned; null when it returned none. */
data class OnTickerSelected(val instrumentId: InstrumentId?) : WidgetConfigureAction()

data class OnBackgroundEnabledChanged(val backgroundEnabled: Boolean) : WidgetConfigureAction()

/** The background opacity in percent, sent when the seek bar is released. */
data class OpacityChangedAction(val opacity: Int) : WidgetConfigureAction()

/** The "don't show this message again" box of the restrictions prompt. */
data class OnRestrictionsDisableChanged(val disabled: Boolean) : WidgetConfigureAction()
