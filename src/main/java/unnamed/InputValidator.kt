package unnamed

import java.io.Serializable

/**
 * Decides whether the text of an edit preference may be confirmed; serializable so the dialog can
 * keep it in its saved state.
 */
interface InputValidator : Serializable {
    fun validate(text: String?): Boolean
}
