/*
 * Throwable helpers: adding a suppressed exception skips suppressing a throwable into itself, and
 * the stack trace is printed into a string buffer and returned.
 */
package unnamed

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) RuntimeHelpers.platformImplementations.addSuppressed(this, exception)
}
fun Throwable.stackTraceToString(): String {
    val result = StringWriter()
    val printWriter = PrintWriter(result)
    printStackTrace(printWriter)
    printWriter.flush()
    return result.toString()
}
