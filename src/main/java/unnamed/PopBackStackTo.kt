/*
 * Back-stack command carrying a target path and an inclusive flag as a value type.
 */
package unnamed

data class PopBackStackTo(val path: String, val inclusive: Boolean) : BackStackCommand()
