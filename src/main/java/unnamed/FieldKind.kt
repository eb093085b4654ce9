/*
 * Tags an input field as a price, an amount or a limit amount.
 */
package unnamed

enum class FieldKind {
    Price,
    Amount,
    LimitAmount,
}
