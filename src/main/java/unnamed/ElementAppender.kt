/*
 * Appends one element, using the transform when one is given and otherwise the matching typed
 * append overload or toString.
 */
package unnamed

fun Appendable.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element == null -> append(null)
        element is CharSequence -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
