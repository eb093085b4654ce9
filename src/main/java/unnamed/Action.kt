package unnamed

import com.zalveria.android.model.enums.Color

/** What the add-account form sends to its view model. */
sealed class Action {
    data class Change(val inputId: String, val value: String, val source: InputSource) : Action()
    data class CheckClipboard(val inputId: String?) : Action()
    object OpenColorChooser : Action()
    object ApplySavedClipboardValue : Action()
    /** The form's add button: the form is checked, then the account is added. */
    object CopyButtonClick : Action()
    object ClipboardListener : Action()
    data class ColorResult(val color: Color?) : Action()
    /** The adding result was shown (the reducer's OnAddingResultDismissed). */
    object AddingResultDismissed : Action()
}
