package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Only constructible through the synthetic default-arguments marker.
class DefaultArgsMarker2(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
