/*
 * A single Comparator whose ordering is picked by sortKey at construction, so one class can sort
 * indicators, drafts, news, instruments, order-book levels and other models. Each branch casts
 * both arguments to the type it expects, so a list of another type fails with ClassCastException
 * on the first compare. A leading minus flips a branch to descending order. Branches 26 and 28 get
 * descending order by swapping the arguments instead.
 */
package unnamed

import com.zalveria.android.feature.indicator.data.FrequentlyUsedIndicatorModel
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.news.NewsItemModel

class SortComparator(private val sortKey: Int) : Comparator<Any> {

    override fun compare(lhs: Any, rhs: Any): Int {
        // A sortKey outside 0 to 28 falls to the else branch, which orders Timeframe values by
        // their millisecond length, shortest first.
        return when (sortKey) {
            // Example: counts 5 and 2 give -(1) = -1, so the indicator used 5 times sorts ahead of
            // the one used twice.
            0 -> -(lhs as FrequentlyUsedIndicatorModel).count.compareTo((rhs as FrequentlyUsedIndicatorModel).count)

            // Keys 1 to 5 share one ordering, with the most recently updated draft first.
            1, 2, 3, 4, 5 -> -(lhs as NoteDraft).updated.compareTo((rhs as NoteDraft).updated)

            6 -> -(lhs as InstrumentFilterItem).priority.compareTo((rhs as InstrumentFilterItem).priority)

            7 -> (lhs as InstrumentItem).title.compareTo((rhs as InstrumentItem).title)

            8 -> (lhs as LocaleEntry).name.compareTo((rhs as LocaleEntry).name)

            9 -> {
                val lhsLayout = lhs as ChartLayout
                val rhsLayout = rhs as ChartLayout
                // Case is ignored, so "alpha" and "Alpha" compare equal and keep their list order
                // under a stable sort.
                java.lang.String.CASE_INSENSITIVE_ORDER.compare(lhsLayout.name, rhsLayout.name)
            }
            10 -> -(lhs as NewsItemModel).date.compareTo((rhs as NewsItemModel).date)

            11 -> (lhs as SortableEntry).value.compareTo((rhs as SortableEntry).value)

            // Relies on lhs being Comparable; rhs is passed to its compareTo without a type check.
            12 -> (lhs as Comparable<Any?>).compareTo(rhs as Any?)
            // Compares char by char by UTF-16 code unit; when one text is a prefix of the other,
            // the shorter sorts first, so "ab" comes before "abc".
            13 -> {
                val v1 = (lhs as NormalizedText).normalized
                val v2 = (rhs as NormalizedText).normalized
                val min = minOf(v1.length, v2.length)
                for (i in 0 until min) {
                    val result = Character.compare(v1[i], v2[i])
                    if (result != 0) {
                        return result
                    }
                }
                v1.length.compareTo(v2.length)
            }
            14 -> (lhs as net.time4j.d<*>).I(rhs as net.time4j.d<*>?)

            // Keys are parsed as integers, so "10" sorts after "9", unlike string order; a key
            // that is not numeric throws NumberFormatException.
            15 -> ((lhs as Map.Entry<*, *>).key as String).toInt()
                .compareTo(((rhs as Map.Entry<*, *>).key as String).toInt())

            16 -> {
                val i1 = (lhs as SortableIndex).index
                val i2 = (rhs as SortableIndex).index
                if (i1 < i2) -1 else if (i2 < i1) 1 else 0
            }
            // Keys 10, 17 and 25 give the same ordering, newest date first.
            17 -> -(lhs as NewsItemModel).date.compareTo((rhs as NewsItemModel).date)

            18 -> -(lhs as AccountRecord).state.getAllOrders
                .compareTo((rhs as AccountRecord).state.getAllOrders)

            19 -> {
                // Ranks marginTypeId first and leverageId second. Every other key, null included,
                // comes after them. Keys of equal rank compare as 0.
                fun getPriority(key: String?): Int = when (key) {
                    "marginTypeId" -> 0
                    "leverageId" -> 1
                    else -> 2
                }

                getPriority((lhs as FormElement<*>).key())
                    .compareTo(getPriority((rhs as FormElement<*>).key()))
            }
            20 -> (lhs as LevelEntry).value.compareTo((rhs as LevelEntry).value)

            // Mirror of key 20: descending by value.
            21 -> -(lhs as LevelEntry).value.compareTo((rhs as LevelEntry).value)

            22 -> -(lhs as OrderbookLevel).price.compareTo((rhs as OrderbookLevel).price)

            23 -> -(lhs as AccountRecord).state.getAllPositions
                .compareTo((rhs as AccountRecord).state.getAllPositions)

            24 -> (lhs as PromoEventData).id.compareTo((rhs as PromoEventData).id)

            25 -> -(lhs as NewsItemModel).date.compareTo((rhs as NewsItemModel).date)

            26 -> {
                val value1 = (lhs as PriceValue).value
                val value2 = (rhs as PriceValue).value
                // The arguments are swapped instead of negated: for values 3 and 7 the call
                // becomes 7.compareTo(3), so 7 sorts first.
                value2.compareTo(value1)
            }
            27 -> throw ClassCastException()
            28 -> {
                val unit1 = (lhs as SpanItem).getUnit() as SpanUnit
                val unit2 = (rhs as SpanItem).getUnit() as SpanUnit
                // Longer units sort first; equal length is allowed only when the two units are
                // equal, and otherwise the comparison throws.
                val result = unit2.getLength().compareTo(unit1.getLength())
                if (result == 0 && !unit1.equals(unit2)) {
                    throw IllegalArgumentException("Mixing different units of same length not allowed.")
                }
                result
            }
            else -> (lhs as Timeframe).getMillisecond().compareTo((rhs as Timeframe).getMillisecond())
        }
    }
}
