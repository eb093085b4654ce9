/*
 * Writes a Date as its epoch-millisecond Long and reads it back the same way, so a round trip
 * keeps millisecond precision and carries no time zone.
 */
package unnamed

import java.util.Date

object DateSerializer : ValueSerializer<Date> {

    override val descriptor: SerialDescriptorBase = DescriptorFactory.primitive("Date", PrimitiveType.LONG)

    override fun serialize(encoder: ValueEncoder, value: Date) {
        encoder.encodeLong(value.time)
    }

    override fun deserialize(decoder: ValueDecoder) = Date(decoder.decodeLong())
}
