package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Has only the synthetic constructor that takes the default-constructor marker.
class SyntheticConstructorHolder(marker: DefaultConstructorMarker?)
