/*
 * Help event reporting a form field's new value and the source of that input.
 */
package unnamed

data class OnFormInput(
    val fieldId: String,
    val value: String,
    val eventSource: InputSource
) : HelpEvent()
