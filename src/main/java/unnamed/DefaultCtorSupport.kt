/*
 * Holds no state; the constructor takes an optional DefaultConstructorMarker and ignores it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorSupport(marker: DefaultConstructorMarker?) {
}
