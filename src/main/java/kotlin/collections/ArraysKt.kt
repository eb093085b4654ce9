/*
 * Thin top-level wrappers hand arrays straight to the standard library's array helpers for
 * filling, joining into strings, sorting a prefix in either direction, binary search, range copies
 * and random picks. No wrapper holds state, and each keeps the library's own behaviour, including
 * its exceptions on bad ranges. Where a mask is taken it goes unchanged to the defaulting variant,
 * so which arguments count depends on the caller. Parameter order differs between otherwise alike
 * wrappers, so callers must match each signature.
 */
@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

import kotlinx.coroutines.internal.Symbol
import unnamed.RandomSource

/**
 * Every slot is overwritten with the same value object, so all entries then refer to one instance.
 */
fun A(array: Array<Any?>, value: Symbol) {
  ArraysKt___ArraysJvmKt.fill(array, value);
}

/**
 * Resets every element to false; an empty array is left as it is.
 */
fun B(array: BooleanArray) {
  ArraysKt___ArraysJvmKt.fill(array, false);
}

/**
 * No separator is passed, so the default ", " applies: elements "a" and "b" append "<a, b>" to the
 * buffer, and an empty array appends "<>".
 */
fun <T> C(array: Array<out T>, buffer: StringBuilder, transform: (T) -> CharSequence?) {
  ArraysKt___ArraysKt.joinTo(array, buffer, prefix = "<", postfix = ">", transform = transform);
}

// The caller's mask picks which of the arguments fall back to their defaults.
fun D(array: ByteArray, separator: String, prefix: String, postfix: String, limit: Int, transform: (Byte) -> CharSequence, mask: Int): String = ArraysKt___ArraysKt.`joinToString$default`(array, separator, prefix, postfix, limit, null, transform, mask, null);

/**
 * Elements are joined with a bare comma and no space, so 1.5 and 2.0 give "[1.5,2.0]" and an empty
 * array gives "[]".
 */
fun E(array: DoubleArray): String = ArraysKt___ArraysKt.joinToString(array, ",", "[", "]");

/**
 * The comma separator is fixed here, while the mask still decides whether prefix and postfix are
 * used.
 */
fun F(array: FloatArray, prefix: String, postfix: String, mask: Int): String = ArraysKt___ArraysKt.`joinToString$default`(array, ",", prefix, postfix, 0, null, null, mask, null);

/**
 * Same bracketed, comma-only format as the double variant: 1, 2 and 3 give "[1,2,3]".
 */
fun G(array: IntArray): String = ArraysKt___ArraysKt.joinToString(array, ",", "[", "]");

fun H(array: LongArray): String = ArraysKt___ArraysKt.joinToString(array, ",", "[", "]");

fun <T> I(array: Array<out T>, separator: String, prefix: String, postfix: String, transform: (t: T) -> CharSequence, mask: Int): String = ArraysKt___ArraysKt.`joinToString$default`(array, separator, prefix, postfix, 0, null, transform, mask, null);

fun J(array: ShortArray): String = ArraysKt___ArraysKt.joinToString(array, ",", "[", "]");

// The set is appended as a single element, not element by element.
fun K(element: Set<*>, array: Array<Any?>): Array<Any?> = ArraysKt___ArraysJvmKt.plus(array, element as Any);

/**
 * Returns null for an empty array; otherwise one element chosen through the given random source.
 */
fun <T> L(array: Array<T>, random: RandomSource): T? = ArraysKt___ArraysKt.randomOrNull(array, random);

/**
 * Sorts only indices 0 until toIndex ascending and leaves later elements in place, so [3,1,2,0]
 * with toIndex 3 becomes [1,2,3,0]; a toIndex above the size throws.
 */
fun M(toIndex: Int, array: IntArray) {
  ArraysKt___ArraysJvmKt.sort(array = array, fromIndex = 0, toIndex = toIndex);
}

fun N(array: DoubleArray, toIndex: Int) {
  ArraysKt___ArraysJvmKt.sort(array = array, fromIndex = 0, toIndex = toIndex);
}

fun O(array: FloatArray, toIndex: Int) {
  ArraysKt___ArraysJvmKt.sort(array = array, fromIndex = 0, toIndex = toIndex);
}

fun P(array: LongArray, toIndex: Int) {
  ArraysKt___ArraysJvmKt.sort(array = array, fromIndex = 0, toIndex = toIndex);
}

/**
 * Same prefix range but descending: [1,3,2,0] with toIndex 3 becomes [3,2,1,0].
 */
fun Q(toIndex: Int, array: IntArray) {
  ArraysKt___ArraysKt.sortDescending(array = array, fromIndex = 0, toIndex = toIndex);
}

fun R(array: DoubleArray, toIndex: Int) {
  ArraysKt___ArraysKt.sortDescending(array = array, fromIndex = 0, toIndex = toIndex);
}

fun S(array: FloatArray, toIndex: Int) {
  ArraysKt___ArraysKt.sortDescending(array = array, fromIndex = 0, toIndex = toIndex);
}

fun T(array: LongArray, toIndex: Int) {
  ArraysKt___ArraysKt.sortDescending(array = array, fromIndex = 0, toIndex = toIndex);
}

/**
 * The array must already be sorted ascending; a miss returns minus the insertion point minus one,
 * so 2.0 in [1.0, 3.0] gives -2.
 */
fun j(element: Float, array: FloatArray): Int = ArraysKt___ArraysJvmKt.binarySearch(array, element);

/**
 * Copies source[startIndex until endIndex] into destination from destinationOffset, so startIndex
 * 1, endIndex 3 and offset 0 fill destination slots 0 and 1; note the argument order differs from
 * the next wrappers.
 */
fun k(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
  ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
}

fun l(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
  ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
}

fun m(source: DoubleArray, destination: DoubleArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
  ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
}

fun n(source: FloatArray, destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
  ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
}

fun o(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
  ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
}

fun p(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
  ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
}

/**
 * Parameter order here does not follow the call's order, so positional callers must follow this
 * signature.
 */
fun q(source: ByteArray, destinationOffset: Int, startIndex: Int, destination: ByteArray, endIndex: Int, mask: Int) {
  ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, startIndex, endIndex, mask, null);
}

/**
 * Start and end take their defaults, so the whole source is copied and destination needs at least
 * destinationOffset plus the source size slots.
 */
fun r(source: DoubleArray, destination: DoubleArray, destinationOffset: Int) {
  ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset = destinationOffset);
}

fun s(source: LongArray, destination: LongArray, destinationOffset: Int) {
  ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset = destinationOffset);
}

/**
 * The start index is fixed at 0, and the destination array is returned.
 */
fun t(source: FloatArray, destination: FloatArray, destinationOffset: Int, endIndex: Int, mask: Int): FloatArray = ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, 0, endIndex, mask, null);

fun u(destinationOffset: Int, endIndex: Int, mask: Int, source: IntArray, destination: IntArray): IntArray = ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, 0, endIndex, mask, null);

fun v(source: Array<out Any?>, destinationOffset: Int, destination: Array<Any?>, endIndex: Int, mask: Int): Array<Any?> = ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, 0, endIndex, mask, null);

/**
 * Returns a new array of length toIndex holding the leading elements; a toIndex above the source
 * size throws rather than padding.
 */
fun w(array: FloatArray, toIndex: Int): FloatArray = ArraysKt___ArraysJvmKt.copyOfRange(array, 0, toIndex);

/**
 * The fill range starts at index 0 and stops before toIndex.
 */
fun x(value: Int, toIndex: Int, mask: Int, array: IntArray) {
  ArraysKt___ArraysJvmKt.`fill$default`(array, value, 0, toIndex, mask, null);
}

/**
 * Zeroes every byte in place.
 */
fun y(array: ByteArray) {
  ArraysKt___ArraysJvmKt.fill(array, 0.toByte());
}

fun z(array: LongArray, value: Long) {
  ArraysKt___ArraysJvmKt.fill(array, value);
}
