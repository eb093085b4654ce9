package unnamed

/** An element of an order form: a field or a group of elements. */
sealed interface FormElement {
    val id: String
}

typealias ValidationAdvice = String

/**
 * One input of the order form. Subclasses name the same copy operations differently, so each
 * group of names forms a ring: a subclass overrides one of them and the others reach it.
 */
sealed class FormField : FormElement {
    abstract override val id: String
    abstract val value: Any?
    abstract val errors: List<Any?>
    abstract val reload: ReloadMode

    open val mandatory: Boolean get() = isMandatory
    open val mandatoryError: Boolean get() = isMandatoryError
    open val isMandatory: Boolean get() = mandatory
    open val isMandatoryError: Boolean get() = mandatoryError

    open fun isBelowMinError(): Boolean = false

    /** A copy enabled or disabled; an unavailable field stays disabled. */
    open fun setEnabled(isEnabled: Boolean): FormField = withAvailable(isEnabled)
    open fun withAvailable(available: Boolean): FormField = withAvailability(available)
    open fun withAvailability(availability: Boolean): FormField = withEnabled(availability)
    open fun withEnabled(enable: Boolean): FormField = setEnabled(enable)

    /** A copy that shows the mandatory error. */
    open fun withMandatoryError(): FormField = setMandatoryError()
    open fun setMandatoryError(): FormField = withMandatory()
    open fun withMandatory(): FormField = asMandatory()
    open fun asMandatory(): FormField = withMandatoryError()

    /** A copy without the mandatory error. */
    open fun clearMandatoryError(): FormField = withoutMandatoryError()
    open fun withoutMandatoryError(): FormField = withoutError()
    open fun withoutError(): FormField = reset()
    open fun reset(): FormField = clearMandatoryError()
}
