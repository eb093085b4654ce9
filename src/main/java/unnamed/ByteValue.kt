/*
 * Wraps raw bytes as one kind of DataValue.
 */
package unnamed

class ByteValue(val value: ByteArray) : DataValue()
