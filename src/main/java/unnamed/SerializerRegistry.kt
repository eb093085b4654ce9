/*
 * Builds a read-only lookup from Kotlin classes to built-in serializer objects, filled once when
 * the top-level value initializes. Primitives, their arrays, Unit and Void are put
 * unconditionally. The later entries each sit in their own try, so one missing class drops just
 * that key without aborting the map.
 */
package unnamed

import kotlin.reflect.KClass

/**
 * Values are typed Any, so callers must cast to the serializer type they expect.
 */
val serializersByClass = buildMap<KClass<*>, Any> {
    put(String::class, StringSerializer)
    put(Char::class, CharSerializer)
    put(CharArray::class, CharArraySerializer)
    put(Double::class, DoubleSerializer)
    put(DoubleArray::class, DoubleArraySerializer)
    put(Float::class, FloatSerializer)
    put(FloatArray::class, FloatArraySerializer)
    put(Long::class, LongSerializer)
    put(LongArray::class, LongArraySerializer)
    put(UnsignedLong::class, ULongSerializer)
    put(Int::class, IntSerializer)
    put(IntArray::class, IntArraySerializer)
    put(UnsignedInt::class, UIntSerializer)
    put(Short::class, ShortSerializer)
    put(ShortArray::class, ShortArraySerializer)
    put(UnsignedShort::class, UShortSerializer)
    put(Byte::class, ByteSerializer)
    put(ByteArray::class, ByteArraySerializer)
    put(UnsignedByte::class, UByteSerializer)
    put(Boolean::class, BooleanSerializer)
    // Every key in this map is a distinct class, so no put overwrites an earlier one.
    put(BooleanArray::class, BooleanArraySerializer)
    put(Unit::class, UnitSerializer)
    put(Void::class, VoidSerializer)
    // Optional entries are skipped when their classes are missing at runtime
    try {
        put(TimeDuration::class, DurationSerializer)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
        put(UnsignedLongArray::class, ULongArraySerializer)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
        put(UnsignedIntArray::class, UIntArraySerializer)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
        put(UnsignedShortArray::class, UShortArraySerializer)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
        put(UnsignedByteArray::class, UByteArraySerializer)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
        // If this entry fails, the map simply lacks a Uuid key, and a lookup for that class
        // returns null.
        put(Uuid::class, UuidSerializer)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
}
