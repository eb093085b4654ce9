/*
 * Accepts a value only when every predicate in its list passes; the single starting predicate
 * requires the runtime class to be exactly type, so subclasses fail.
 */
package unnamed

internal class TypeValidator(
    private val type: Class<*>,
) {
    private val validators: MutableList<(value: Any?) -> Boolean> = mutableListOf(
        { value ->
            value?.javaClass == type
        }
    )

    fun isValid(value: Any): Boolean = validators.all { validator -> validator(value) }
}
