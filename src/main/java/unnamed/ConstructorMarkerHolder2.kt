/*
 * Accepts a nullable DefaultConstructorMarker as a constructor argument and declares no members.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder2(marker: DefaultConstructorMarker?)
