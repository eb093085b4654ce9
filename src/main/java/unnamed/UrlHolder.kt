/*
 * Holds a single URL string, set once at construction and never changed.
 */
package unnamed

class UrlHolder(
    val url: String,
) {

}
