/*
 * Top-level helpers with no shared state, each working only on its arguments. Two parsers turn
 * name strings into small integer codes and throw on null or unknown names. The locale lookups
 * choose a name table by language and index it through an ordinal mapping. The rest append values
 * to a builder or map the caller passes in, or do fixed integer and float arithmetic.
 */
package unnamed

import android.util.Log
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.keyOrValueNotFoundError
import java.util.Locale
import kotlin.KotlinNothingValueException
import kotlin.reflect.KMutableProperty1
import org.xml.sax.Attributes

/**
 * Null throws NullPointerException and any unlisted name throws IllegalArgumentException, so
 * "reflect" gives 2 but "Reflect" throws.
 */
fun parseGradientSpread(name: String?): Int = when (name) {
    null -> throw NullPointerException("Name is null")
    "pad" -> 1
    "reflect" -> 2
    "repeat" -> 3
    else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread." + name)
}

/**
 * Codes run from 1 to 9 in listed order, so "percent" gives 9; matching is case-sensitive.
 */
fun parseUnit(name: String?): Int = when (name) {
    null -> throw NullPointerException("Name is null")
    "px" -> 1
    "em" -> 2
    "ex" -> 3
    "in" -> 4
    "cm" -> 5
    "mm" -> 6
    "pt" -> 7
    "pc" -> 8
    "percent" -> 9
    else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit." + name)
}

/**
 * An empty language is looked up as "root", and a language with no table falls back to rootNames;
 * the array index comes from EnumOrdinals.ordinalOf(i), not from i itself.
 */
fun localizedNames(i: Int, locale: Locale): String {
    return (LocaleTable.localeNamesByLanguage[locale.language.ifEmpty { "root" }] ?: LocaleTable.rootNames)[EnumOrdinals.ordinalOf(i)]
}

fun localizedShortNames(i: Int, locale: Locale): String {
    return (LocaleTable.localeShortByLanguage[locale.language.ifEmpty { "root" }] ?: LocaleTable.rootShort)[EnumOrdinals.ordinalOf(i)]
}

/**
 * With flags 9 the bit-8 test is true, so a kind of 4 becomes 0 before it is handed to the
 * derivation.
 */
fun deriveSeedKey(entropySource: EntropySource, seedphrase: List<String>, kind: Int, flags: Int): SubscribeSingle<String> {
    val companion: DiscoverFilterCompanion = PriceValue.Companion
    // Bit 8 in flags means no kind was given, so the default 0 is used.
    val resolvedKind = if ((flags and 8) != 0) 0 else kind
    val resolvedChain = PriceValue.Solana
    val operation = SeedKeyDerivation(resolvedKind, 5, seedphrase)
    return SubscribeSingle(operation, 1)
}

/**
 * Inputs other than 1 to 5 throw NullPointerException rather than returning a value.
 */
fun isExcludedKind(i: Int): Boolean = when (i) {
    1, 2, 3 -> false
    4, 5 -> true
    else -> throw NullPointerException()
}

/**
 * With f=10, f1=2, f2=3, f3=2 and f4=1 the result is (10-2-3)*2+1 = 11.
 */
fun scaledOffset(f: Float, f1: Float, f2: Float, f3: Float, f4: Float): Float = ((f - f1) - f2) * f3 + f4

/**
 * The sum i+i1 goes to Rounding.roundUp with i2, and i3 is added only after that call.
 */
fun roundedOffset(i: Int, i1: Int, i2: Int, i3: Int): Int = Rounding.roundUp(i + i1, i2) + i3

fun roundedOffsetSum(i: Int, i1: Int, i2: Int, i3: Int, i4: Int): Int = Rounding.roundUp(i + i1 + i2, i3) + i4

fun attributeKindOrdinal(attributes: Attributes, i: Int): Int = AttributeKind.fromLocalName(attributes.getLocalName(i)).ordinal

/**
 * Returns everything in the builder, including any text it held before the call.
 */
fun joinFields(i: Int, i1: Int, s: String, s1: String, builder: StringBuilder): String {
    builder.append(s)
    builder.append(i)
    builder.append(s1)
    builder.append(i1)
    return builder.toString()
}

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

fun wrapValue(o: Any?, s: String, s1: String): String = s + o + s1

fun wrapClass(s: String, c: Class<*>, s1: String): String = s + c + s1

fun appendIndexAndChar(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i)
    builder.append(c)
    return builder.toString()
}

fun startBuilder(l: Long, s: String, s1: String, i: Int): StringBuilder = StringBuilder(s).append(l).append(s1).append(i)

fun keyOrValueNotFound(s: String): KotlinNothingValueException {
    keyOrValueNotFoundError(s)
    return KotlinNothingValueException()
}

fun mutableProperty(c: Class<*>, s: String, s1: String, i: Int, q: ReflectionFactory): KMutableProperty1<*, *> = q.mutableProperty1(
    PropertyReference(s, i, s1, c))

/**
 * Returns nothing, so the caller reads the appended text from its own builder.
 */
fun appendFourParts(i: Int, i1: Int, s: String, s1: String, builder: StringBuilder) {
    builder.append(i)
    builder.append(s)
    builder.append(i1)
    builder.append(s1)
}

/**
 * If s equals s1, the second put overwrites the first and the key ends up holding i.
 */
fun putPair(i: Int, integer: Int?, s: String, s1: String, map: HashMap<String, Any?>) {
    map[s] = integer
    map[s1] = i
}

fun logWarning(i: Int, s: String, s1: String) {
    Log.w(s1, s + i)
}

fun putIntPair(i: Int, map: HashMap<String, Int>, s: String, i1: Int, s1: String) {
    map[s] = i
    map[s1] = i1
}

/**
 * The canvas is restored before the new size is assigned.
 */
fun restoreAndSetSize(context: DrawContext, l: Size) {
    context.canvas.restore()
    context.size = l
}

fun putProvider19(hashMap: HashMap<LocaleData, ConstantProvider>, localeData: LocaleData) {
    val providerKind = ConstantProvider(19)
    hashMap[localeData] = providerKind
}

fun addEntryPair(entry: Map.Entry<*, *>, s: String, list: ArrayList<Pair<String, Any?>>) {
    list.add(s to entry.value)
}

/**
 * Kotlin % keeps the sign of the dividend, so (1+1-5)%3 gives 0 and (1+0-5)%3 gives -1.
 */
fun modWrap(i: Int, i1: Int, i2: Int, i3: Int): Int = (i + i1 - i2) % i3

fun putProvider20(map: HashMap<LocaleData, ConstantProvider>, localeData: LocaleData) {
    map[localeData] = ConstantProvider(20)
}

/**
 * Integer division truncates toward zero, so (1+0-5)/3 gives -1.
 */
fun divWrap(i: Int, i1: Int, i2: Int, i3: Int): Int = (i + i1 - i2) / i3
