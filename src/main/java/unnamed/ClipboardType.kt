/*
 * One kind of clipboard content; Decimal is its only value.
 */
package unnamed

enum class ClipboardType {
    Decimal,
}
