package unnamed

/**
 * Accepts any text, so the positive button stays enabled as in a plain edit preference.
 */
class DefaultInputValidator private constructor() : InputValidator {
    override fun validate(text: String?): Boolean = true

    companion object {
        val instance = DefaultInputValidator()
    }
}
