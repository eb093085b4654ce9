package unnamed

/** A span of a discover filter's values (the number filters' [DecimalRange]). */
interface ClosedRange2
