/*
 * One comparator class serves many sort orders, chosen by the integer kind passed at construction.
 * compare casts both arguments to the type that kind expects and compares a fixed sequence of
 * fields. Five presets in the companion cover kinds 0 to 4, and any other kind needs its own
 * instance. Passing objects of the wrong type for a kind throws ClassCastException from the cast.
 * Many kinds reverse the arguments to sort descending, and the compareValues branches follow the
 * standard library rule that null sorts below any value.
 */
package unnamed

import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.account.details.data.model.FrequentlyUsedInstrumentModel
import com.zalveria.android.feature.indicator.domain.entity.IndicatorGroup
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.news.NewsItemModel
import com.zalveria.android.util.extensions.isNullOrZero
import com.zalveria.android.util.extensions.nullsafeCompareTo

import java.math.BigDecimal
import java.util.Locale

/**
 * kind is never checked against a range; values with no branch of their own fall through to the
 * IndicatorModel comparison at the end.
 */
class SortOrderComparator(private val kind: Int) : Comparator<Any?> {

    companion object {
        @JvmField
        val FUNDING_ORDER: SortOrderComparator = SortOrderComparator(0)
        @JvmField
        val ORDER_ITEM_ORDER: SortOrderComparator = SortOrderComparator(1)
        @JvmField
        val POSITION_ORDER: SortOrderComparator = SortOrderComparator(2)
        @JvmField
        val LEDGER_ENTRY_ORDER: SortOrderComparator = SortOrderComparator(3)
        @JvmField
        val RANK_ENTRY_ORDER: SortOrderComparator = SortOrderComparator(4)
    }

    override fun compare(first: Any?, second: Any?): Int {
        when (kind) {
            // Funding: second is compared against first, so each field sorts descending, tried in
            // turn from time to price; every result is clamped to -1, 0 or 1, and a null Funding
            // compares as all-null fields.
            0 -> {
                val fa = first as Funding?
                val fb = second as Funding?
                val a = fb?.time.nullsafeCompareTo(fa?.time)
                if (a > 0) return 1
                if (a < 0) return -1
                val b = fb?.exchangeName.nullsafeCompareTo(fa?.exchangeName)
                if (b > 0) return 1
                if (b < 0) return -1
                val c = fb?.symbolTitle.nullsafeCompareTo(fa?.symbolTitle)
                if (c > 0) return 1
                if (c < 0) return -1
                val d = fb?.symbolSubtitle.nullsafeCompareTo(fa?.symbolSubtitle)
                if (d > 0) return 1
                if (d < 0) return -1
                val e = fb?.profitLoss.nullsafeCompareTo(fa?.profitLoss)
                if (e > 0) return 1
                if (e < 0) return -1
                val f = fb?.price.nullsafeCompareTo(fa?.price)
                if (f > 0) return 1
                if (f < 0) return -1
                return 0
            }
            // OrderItem: also descending with second against first, but the raw compareTo result
            // is returned unclamped and a null item makes the cast throw; only subtitle and price
            // go through nullsafeCompareTo.
            1 -> {
                val oa = first as OrderItem
                val ob = second as OrderItem
                val t = ob.time.compareTo(oa.time)
                if (t != 0) return t
                val ex = ob.exchangeName.compareTo(oa.exchangeName)
                if (ex != 0) return ex
                val sym = ob.symbolTitle.compareTo(oa.symbolTitle)
                if (sym != 0) return sym
                val sub = ob.symbolSubtitle.nullsafeCompareTo(oa.symbolSubtitle)
                if (sub != 0) return sub
                val size = ob.size.compareTo(oa.size)
                if (size != 0) return size
                val price = ob.price.nullsafeCompareTo(oa.price)
                if (price != 0) return price
                return 0
            }
            // Position: the same six-field cascade as Funding, but first is compared against
            // second, so positions sort ascending.
            2 -> {
                val pa = first as Position?
                val pb = second as Position?
                val a = pa?.openTimestamp.nullsafeCompareTo(pb?.openTimestamp)
                if (a > 0) return 1
                if (a < 0) return -1
                val b = pa?.exchangeName.nullsafeCompareTo(pb?.exchangeName)
                if (b > 0) return 1
                if (b < 0) return -1
                val c = pa?.symbolTitle.nullsafeCompareTo(pb?.symbolTitle)
                if (c > 0) return 1
                if (c < 0) return -1
                val d = pa?.symbolSubtitle.nullsafeCompareTo(pb?.symbolSubtitle)
                if (d > 0) return 1
                if (d < 0) return -1
                val e = pa?.profitLoss.nullsafeCompareTo(pb?.profitLoss)
                if (e > 0) return 1
                if (e < 0) return -1
                val f = pa?.price.nullsafeCompareTo(pb?.price)
                if (f > 0) return 1
                if (f < 0) return -1
                return 0
            }
            // LedgerEntry: identical in order and direction to the Funding branch, descending on
            // each field.
            3 -> {
                val ca = first as LedgerEntry?
                val cb = second as LedgerEntry?
                val a = cb?.time.nullsafeCompareTo(ca?.time)
                if (a > 0) return 1
                if (a < 0) return -1
                val b = cb?.exchangeName.nullsafeCompareTo(ca?.exchangeName)
                if (b > 0) return 1
                if (b < 0) return -1
                val c = cb?.symbolTitle.nullsafeCompareTo(ca?.symbolTitle)
                if (c > 0) return 1
                if (c < 0) return -1
                val d = cb?.symbolSubtitle.nullsafeCompareTo(ca?.symbolSubtitle)
                if (d > 0) return 1
                if (d < 0) return -1
                val e = cb?.profitLoss.nullsafeCompareTo(ca?.profitLoss)
                if (e > 0) return 1
                if (e < 0) return -1
                val f = cb?.price.nullsafeCompareTo(ca?.price)
                if (f > 0) return 1
                if (f < 0) return -1
                return 0
            }
            // RankEntry: higher rank first, and equal ranks fall back to id, also descending.
            4 -> {
                val ia = first as RankEntry
                val ib = second as RankEntry
                val ra = ib.rank.compareTo(ia.rank)
                if (ra != 0) return ra
                return ib.id.compareTo(ia.id)
            }
            5 -> return compareValues((first as Exchange).exchangeName, (second as Exchange).exchangeName)
            // Newest creation date first: with times 100 and 200 for first and second,
            // compareValues(200, 100) is positive, so first is placed after second.
            6 -> return compareValues((second as AdvAlertBase).getCreationDate().time, (first as AdvAlertBase).getCreationDate().time)
            // Descending, and a null expiration sorts last: if second has none,
            // compareValues(null, x) is negative and first goes ahead of it.
            7 -> return compareValues((second as AdvAlertBase).getExpirationDate()?.time, (first as AdvAlertBase).getExpirationDate()?.time)
            8 -> return compareValues((second as AdvAlertBase).getTriggerDate()?.time, (first as AdvAlertBase).getTriggerDate()?.time)
            9 -> return compareValues((second as AdvAlertBase).getUpdateDate().time, (first as AdvAlertBase).getUpdateDate().time)
            10 -> return compareValues((second as MapModel).amount, (first as MapModel).amount)
            // Descending on the pair's second value read as BigDecimal, with null values last.
            11 -> return compareValues((second as Pair<*, *>).second as BigDecimal?, (first as Pair<*, *>).second as BigDecimal?)
            // false sorts below true, so wallets whose target total is neither null nor zero come
            // first; kinds 13 and 14 give descending total and ascending asset orders.
            12 -> return compareValues((first as WalletBalance).targetTotal.isNullOrZero(), (second as WalletBalance).targetTotal.isNullOrZero())
            13 -> return compareValues((second as WalletBalance).targetTotal, (first as WalletBalance).targetTotal)
            14 -> return compareValues((first as WalletBalance).asset, (second as WalletBalance).asset)
            15 -> return compareValues((first as Timeframe).millisecond, (second as Timeframe).millisecond)
            // Kinds 16, 19 and 21 are the same newest-first order on news dates.
            16 -> return compareValues((second as NewsItemModel).date, (first as NewsItemModel).date)
            // Unlike kind 3, this orders ledger entries ascending by time alone.
            17 -> return compareValues((first as LedgerEntry).time, (second as LedgerEntry).time)
            // Ascending by the middle value read as String, with null first.
            18 -> return compareValues((first as TripleValue<*, *, *>).second as String?, (second as TripleValue<*, *, *>).second as String?)
            19 -> return compareValues((second as NewsItemModel).date, (first as NewsItemModel).date)
            20 -> {
                val a = first as ColumnSpec
                val b = second as ColumnSpec
                // Ascending by index, via subtraction rather than compareTo.
                return a.index - b.index
            }
            21 -> return compareValues((second as NewsItemModel).date, (first as NewsItemModel).date)
            22 -> return compareValues((second as DiscoverFilterItem).applied, (first as DiscoverFilterItem).applied)
            // Names are uppercased with the root locale, so letter case does not change the order
            // and the result does not depend on the device locale.
            23 -> return compareValues((first as AccountRecord).name.uppercase(Locale.ROOT), (second as AccountRecord).name.uppercase(Locale.ROOT))
            // Most used instruments first.
            24 -> return compareValues((second as FrequentlyUsedInstrumentModel).count, (first as FrequentlyUsedInstrumentModel).count)
            25 -> {
                val a = first as com.google.zxing.aztec.encoder.a
                val b = second as com.google.zxing.aztec.encoder.a
                return a.d - b.d
            }
            // Kinds 26 and 27 give the same order: the declaration order of ScheduleCondition's
            // constants.
            26 -> return compareValues((first as ScheduleCondition).ordinal, (second as ScheduleCondition).ordinal)
            27 -> return compareValues((first as ScheduleCondition).ordinal, (second as ScheduleCondition).ordinal)
            // Rank ascending; any kind not matched above, including negatives and values over 28,
            // compares IndicatorModel names ascending with null first.
            28 -> return compareValues((first as IndicatorGroup).rank, (second as IndicatorGroup).rank)
            else -> return compareValues((first as IndicatorModel).name, (second as IndicatorModel).name)
        }
    }
}
