/*
 * An InstrumentEvent subtype whose only data is one string-to-string HashMap.
 */
package unnamed

data class SetShapes(val shapesData: HashMap<String, String>) : InstrumentEvent()
