/*
 * Declares a stateless class whose constructor takes a nullable DefaultConstructorMarker and does
 * not use it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker2(marker: DefaultConstructorMarker?)
