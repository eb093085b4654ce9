/*
 * Top-level wrappers pass collections straight to the standard library for conversion to primitive
 * arrays or sorted sets, windowing and chunking, binary search, joining, random picks and in-place
 * add, remove and retain. No state is held; the mutating wrappers change the collection or builder
 * passed in, and the others return new results. Several pin fixed window or chunk sizes that
 * callers rely on.
 */
@file:JvmMultifileClass
@file:JvmName("CollectionsKt")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.navigation.NavBackStackEntry
import java.util.SortedSet
import java.util.TreeSet
import kotlin.sequences.Sequence
import unnamed.RandomSource
import unnamed.SwitchLambda3

/**
 * Each element is unboxed in list order into a new array of the same size.
 */
fun A(list: List<Boolean>): BooleanArray = CollectionsKt___CollectionsKt.toBooleanArray(list);

fun B(list: ArrayList<Byte>): ByteArray = CollectionsKt___CollectionsKt.toByteArray(list);

fun C(list: ArrayList<Char>): CharArray = CollectionsKt___CollectionsKt.toCharArray(list);

fun D(list: List<Double>): DoubleArray = CollectionsKt___CollectionsKt.toDoubleArray(list);

fun E(list: List<Float>): FloatArray = CollectionsKt___CollectionsKt.toFloatArray(list);

/**
 * Duplicates collapse and elements come back in natural order, so [3,1,3] gives {1,3}.
 */
fun <T : Comparable<T>> F(list: ArrayList<T>): SortedSet<T> = CollectionsKt___CollectionsJvmKt.toSortedSet(list);

/**
 * Chunks of 20 with the short tail kept: 45 elements give sizes 20, 20 and 5.
 */
fun <T> G(iterable: Iterable<T>): List<List<T>> = CollectionsKt___CollectionsKt.windowed(iterable, 20, 20, true);

/**
 * Non-overlapping pairs with partial windows dropped, so 5 elements give two pairs and the last
 * element is left out.
 */
fun <T> H(list: ArrayList<T>): List<List<T>> = CollectionsKt___CollectionsKt.windowed(list, 2, 2);

/**
 * The step stays at its default of 1, so windows overlap: a set of 3 yields 2 windows in the set's
 * order, and the returned list is discarded.
 */
fun <T> I(set: TreeSet<T>, transform: SwitchLambda3) {
  CollectionsKt___CollectionsKt.windowed(set, 2, transform = transform);
}

fun <T> c(builder: PersistentCollection.Builder<T>, elements: Sequence<T>) {
  CollectionsKt__MutableCollectionsKt.addAll(builder, elements);
}

fun <T> d(collection: MutableCollection<T>, elements: Iterable<T>) {
  CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
}

fun <T> e(collection: MutableCollection<T>, elements: Array<out T>) {
  CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
}

/**
 * True for an empty collection, since no element can fail.
 */
fun <T> f(collection: Collection<T>, predicate: (t: T) -> Boolean): Boolean = CollectionsKt___CollectionsKt.all(collection, predicate);

/**
 * An empty list gives NaN.
 */
fun g(list: ArrayList<Float>): Double = CollectionsKt___CollectionsKt.averageOfFloat(list);

/**
 * Searches only 0 until toIndex; the list must be sorted consistently with comparison, and a miss
 * returns minus the insertion point minus one.
 */
fun <T> h(list: List<T>, toIndex: Int, comparison: (t: T) -> Int): Int {
  return CollectionsKt__CollectionsKt.binarySearch(list = list, fromIndex = 0, toIndex = toIndex, comparison = comparison);
}

fun <T : Comparable<T>> i(list: List<T>, element: T): Int = CollectionsKt__CollectionsKt.binarySearch(list, element);

fun <T> j(list: List<T>, comparison: (t: T) -> Int): Int = CollectionsKt__CollectionsKt.binarySearch(list = list, comparison = comparison);

/**
 * Chunks of 500 with a shorter last one: 1200 elements give 500, 500 and 200.
 */
fun <T> k(list: List<T>): List<List<T>> = CollectionsKt___CollectionsKt.chunked(list, 500);

/**
 * Returns -1 when no element equals the entry.
 */
fun <T> l(iterable: Iterable<T>, element: NavBackStackEntry): Int = CollectionsKt___CollectionsKt.indexOf(iterable, element);

// The caller's mask picks which of the arguments fall back to their defaults.
fun <T> m(iterable: Iterable<T>, buffer: StringBuilder, separator: String, prefix: String, postfix: String, transform: (t: T) -> CharSequence, mask: Int): Appendable {
  return CollectionsKt___CollectionsKt.`joinTo$default`(iterable, buffer, separator, prefix, postfix, 0, null, transform, mask, null);
}

fun <T> n(iterable: Iterable<T>, separator: CharSequence, prefix: String, postfix: String, transform: (t: T) -> CharSequence, mask: Int): String = CollectionsKt___CollectionsKt.`joinToString$default`(iterable, separator, prefix, postfix, 0, null, transform, mask, null);

fun <T, R> o(collection: Collection<T>, transform: (t: T) -> R): List<R> = CollectionsKt___CollectionsKt.map(collection, transform);

/**
 * Null for an empty list.
 */
fun <T : Comparable<T>> p(list: ArrayList<T>): T? = CollectionsKt___CollectionsKt.minOrNull_3(list);

/**
 * Throws NoSuchElementException on an empty collection, unlike the null-returning variant below.
 */
fun <T> q(collection: Collection<T>, random: RandomSource): T = CollectionsKt___CollectionsKt.random(collection, random);

fun <T> r(list: ArrayList<T>, random: RandomSource): T? = CollectionsKt___CollectionsKt.randomOrNull(list, random);

/**
 * Removes, through the iterator, every element for which predicate returns true.
 */
fun <T> s(iterable: MutableIterable<T>, predicate: (t: T) -> Boolean) {
  CollectionsKt__MutableCollectionsKt.removeAll(iterable, predicate);
}

fun <T> t(collection: MutableCollection<T>, elements: Iterable<T>) {
  CollectionsKt__MutableCollectionsKt.removeAll(collection, elements);
}

fun <T> u(collection: MutableCollection<T>, elements: Sequence<T>) {
  CollectionsKt__MutableCollectionsKt.removeAll(collection, elements);
}

fun <T> v(collection: MutableCollection<T>, elements: Array<out T>) {
  CollectionsKt__MutableCollectionsKt.removeAll(collection, elements);
}

fun <T> w(list: MutableList<T>, predicate: (t: T) -> Boolean) {
  CollectionsKt__MutableCollectionsKt.removeAll(list, predicate);
}

fun <T> x(builder: PersistentSet.Builder<T>, elements: Iterable<T>) {
  CollectionsKt__MutableCollectionsKt.retainAll(builder, elements);
}

/**
 * Keeps only the elements for which predicate returns true.
 */
fun <T> y(iterable: MutableIterable<T>, predicate: (t: T) -> Boolean) {
  CollectionsKt__MutableCollectionsKt.retainAll(iterable, predicate);
}

/**
 * Returns a new shuffled list, and the input keeps its order.
 */
fun <T> z(list: ArrayList<T>): List<T> = CollectionsKt__CollectionsJVMKt.shuffled(list);
