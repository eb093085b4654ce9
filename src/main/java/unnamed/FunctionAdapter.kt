/*
 * Adapts one wrapped object, held in delegate, to many callback interfaces, and the integer kind
 * fixed by the constructor decides which cast and branch each call takes. A caller must build the
 * adapter with the kind that matches the method it will call: the stream constructor pairs with
 * b() and h(), the scheduler constructor with single-argument apply, and the Int constructor with
 * kind 25 with s(). The apply branches with one and two arguments turn screen data into UI models:
 * account selection, discover filters and presets, trade rows and cached lists. o() builds
 * indicator picker state from five inputs. The companion object holds static helpers:
 * little-endian byte readers and a packer that turns a ten-limb field element into 32 bytes.
 */
package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import com.zalveria.android.R
import com.zalveria.android.feature.account.select.model.AccountSelectUiItemModel
import com.zalveria.android.feature.help.domain.entity.IndicatorHelpModel
import com.zalveria.android.feature.indicator.domain.entity.IndicatorGroup
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.ExchangeTradeModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.entities.Trades
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.mapData
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.toExchangeTradeModel
import com.zalveria.android.util.Optional
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.RichTextMethod
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.function.Supplier

/**
 * Every interface method casts delegate to the type it expects, so a call whose kind or
 * constructor does not match either fails at the cast or falls into a fallback branch.
 */
class FunctionAdapter: py1, hs0<Any?, Any?, Any?>, in6, au9, ur3<Any?, Any?>, fs0, bk3<Any>, fc6, rr3<Any?, Any?, Any?, Any?, Any?, Any?>, f92<Any?, Any?>
{
    /**
     * Branch selector read only by apply(p0), apply(p0, p1) and f(). All other methods ignore it
     * and depend only on the delegate's type.
     */
    val kind: Int

    /**
     * The wrapped object. Its type depends on the constructor, and it stays null after the Int
     * constructor for any kind except 25.
     */
    var delegate: Any? = null

    /**
     * Kind 26 matches no case in apply(p0), so it reaches the fallback that invokes the function
     * with the single argument.
     */
    constructor(function : sa)
    {
        kind  = 26

        delegate = function
    }

    /**
     * Generic form: the caller supplies both the wrapped object and the kind, and must pair them
     * so the casts in the chosen branches succeed; for example, kind 14 needs an hs0 delegate.
     */
    constructor(p0: Any, p1: Int)
    {
        kind = p1

        delegate = p0
    }

    /**
     * Kind 28 wraps the stream in a k78 built with the array pool, and h() and b() later cast
     * delegate back to k78.
     */
    constructor(stream: InputStream, arrayPool: jx5)
    {
        kind = 28

        val buffer = k78(stream, arrayPool)

        delegate = buffer

        // Marks the start before any read, with a limit of 5 * 1024 * 1024 = 5,242,880, so that
        // h() can rewind with reset().
        buffer.mark(5*1024*1024)
    }

    /**
     * Kind 12 picks the wrapped object from the mode that ls5.H derives from i. Mode 0 may build a
     * zm5, mode 1 may build a v19, and any other mode throws. When no object is built, delegate
     * keeps d29.f.
     */
    constructor(i: Int, supplier: Supplier<*>, connectConfig: vo9, address: String)
    {
        kind = 12

        var result: Any = d29.f

        val config = connectConfig.j

        val type = config.b

        when (ls5.H(i))
        {
             0 ->
             {
                val defaultInstance = zm5.i

                // Only ordinals 0 through 10 build a zm5; a higher ordinal keeps the d29.f
                // default.
                when (config.ordinal)
                {
                    in 0..10 -> result = zm5(supplier, config)
                }
             }

             1 ->
             {
                // When type equals 4, nothing is built and the default stays.
                if (type != 4)
                {
                    val options: e60

                    try
                    {
                        val uri = URI(address)

                        val builder = g60(0.toByte(), 0)

                        // A URI without a host, such as a bare path, adds no host entry.
                        uri.host?.let { builder.k(t19.d, it) }

                        // Without an explicit port, fall back to the scheme's default one
                        val port = when
                        {
                            uri.port != -1 -> uri.port
                            "https" == uri.scheme -> 443
                            "http" == uri.scheme -> 80

                            else -> -1
                        }

                        if (port != -1)
                        {
                            builder.k(t19.e, port.toLong())
                        }

                        // options is built only after both optional entries have had their chance
                        // to be added.
                        options = builder.e()
                    }
                    catch (exception: URISyntaxException)
                    {
                        // An unparsable address falls back to e60.d instead of failing
                        // construction, so v19 is still built.
                        options = e60.d
                    }

                    result = v19(supplier, type, connectConfig, options)
                }
            }

            else ->
            {
                throw IllegalStateException("Unhandled case: ".plus(vb3.B(i)))
            }
        }

        // delegate is assigned once at the end, after every branch has settled result.
        delegate = result
    }

    /**
     * Only kind 25 gets a delegate, a qx4 created with 11, which s() depends on; every other kind
     * leaves delegate null.
     */
    constructor(p1: Int)
    {
        kind = p1

        when (p1)
        {
            25 ->
            {
                delegate = qx4(11)
            }
        }
    }

    /**
     * Kind 21: apply(p0) pairs each input with this scheduler's current time.
     */
    constructor(scheduler : es8)
    {
        kind = 21

        val unit = TimeUnit.MILLISECONDS

        delegate = scheduler
    }

    /**
     * Does nothing with i for every kind.
     */
    override fun a(i: Int)
    {
    }

    /**
     * Stores p1 in the map p0 under the key the delegate computes from p1. When two values produce
     * the same key, only the later one remains.
     */
    override fun accept(p0: Any?, p1: Any?)
    {
        val map = p0 as MutableMap<Any?, Any?>

        val key = (delegate as ps<Any?, Any?>).apply(p1)
        map[key] = p1
    }

    override fun apply(p0: Any?): Any?
    {
        val result: Any?

        // Kinds 14 to 20 unpack an argument array for the wrapped function
        when (kind)
        {
             // Wraps the single argument in a one-element array because the function stored in the
             // bi3's e field takes an array.
             13 ->
            {
                val function = (delegate as bi3).e as ub<Array<Any?>, Any?>

                result = function.apply(arrayOf(p0))
            }

             14 ->
            {
                val items = p0 as Array<Any?>

                val length = items.size

                // The size check runs before any element is read, so a wrong-sized array fails
                // with its size in the message and the delegate is never called.
                if (length != 2)
                {
                    throw IllegalArgumentException("Array of size 2 expected but got $length")
                }

                result = (delegate as hs0<Any?, Any?, Any?>).apply(items[0], items[1])
            }

             15 ->
            {
                val items = p0 as Array<Any?>

                val length = items.size

                if (length != 3)
                {
                    throw IllegalArgumentException("Array of size 3 expected but got $length")
                }

                result = (delegate as pr3<Any?, Any?, Any?, Any?>).apply(items[0], items[1], items[2])
            }

             16 ->
            {
                val items = p0 as Array<Any?>

                val length = items.size

                if (length != 4)
                {
                    throw IllegalArgumentException("Array of size 4 expected but got $length")
                }

                result = (delegate as qr3<Any?, Any?, Any?, Any?, Any?>).apply(items[0], items[1], items[2], items[3])
            }

             17 ->
            {
                val items = p0 as Array<Any?>

                val length = items.size

                if (length != 5)
                {
                    throw IllegalArgumentException("Array of size 5 expected but got $length")
                }

                result = (delegate as rr3<Any?, Any?, Any?, Any?, Any?, Any?>).o(items[0], items[1], items[2], items[3], items[4])
            }

             18 ->
            {
                val items = p0 as Array<Any?>

                val length = items.size

                if (length != 6)
                {
                    throw IllegalArgumentException("Array of size 6 expected but got $length")
                }

                result = (delegate as sr3<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).d(items[0], items[1], items[2], items[3], items[4], items[5])
            }

             19 ->
            {
                val items = p0 as Array<Any?>

                val length = items.size

                if (length != 7)
                {
                    throw IllegalArgumentException("Array of size 7 expected but got $length")
                }

                result = (delegate as tr3<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).e(items[0], items[1], items[2], items[3], items[4], items[5], items[6])
            }

            20 ->
            {
                val items = p0 as Array<Any?>

                val length = items.size

                if (length != 8)
                {
                    throw IllegalArgumentException("Array of size 8 expected but got $length")
                }

                // The eight inputs are read by position, from items[0] (the accounts) to items[7]
                // (a separate resource), so any change in the producer's order must be mirrored
                // here.
                val combiner = delegate as AccountSelectStateCombiner

                val resource = items[7] as Resource<*>
                val flag = items[6] as Boolean
                val target = items[5] as AccountSelectTarget
                val source = items[4] as AccountSelectSource
                val optional = items[3] as Optional<*>
                val stateResource = items[2] as Resource<Any?>
                val selectedAccount = items[1] as Resource<AccountModel>

                // When the account list is not a success, takeIfSuccess yields null and the UI
                // list ends up empty.
                val accounts = (items[0] as Resource<List<AccountModel>>).takeIfSuccess()

                // Only selectable accounts become rows. A row is marked selected when its id
                // equals the selected resource's data id; with no selected data, each id is
                // compared against null.
                val accountItems = accounts
                    ?.filter { it.isSelectable }
                    ?.map { account ->
                        AccountSelectUiItemModel(account.id, account.name, account.details, account.id == selectedAccount.data?.id)
                    }
                    ?: emptyList()

                // The state resource supplies the status, and its data is mapped with a mapper
                // that captures every other input, including the combiner's account id and mode.
                result = stateResource.mapData(AccountSelectStateMapper(selectedAccount, combiner.accountId as UUID,
                    combiner.mode as AccountSelectMode, target, source, flag, resource, accountItems, optional))
            }

            21 ->
            {
                val builder = delegate as es8

                // Pairs the input with the scheduler's now() in milliseconds, read at the moment
                // apply runs.
                result = n5a(p0, builder.now(TimeUnit.MILLISECONDS))
            }

            else ->
            {
                // Every kind not listed above, including 26, treats the delegate as an sa and
                // invokes it with p0.
                result = (delegate as sa).invoke(p0)
            }
        }

        return result
    }

    override fun apply(p0: Any?, p1: Any?): Any?
    {
        val result: Any?

        when (kind)
        {
             // Builds one row for each filter type in DiscoverFilterType.ordered, whether or not
             // that type has a value.
             1 ->
            {
                val mapper = delegate as DiscoverFiltersMapper

                val configs = p1 as Map<DiscoverFilterType, DiscoverFilterConfig>
                val myValue = p0 as List<Pair<DiscoverFilterType, DiscoverFilterValue?>>

                val uiModels = ArrayList<DiscoverFilterItem>()

                val orderMap = DiscoverFilterType.ordered

                orderMap.map {
                    // Only the first pair for a type is used. A type with no pair yields a row
                    // with no value and no formatted text.
                    val e = myValue.find { (first) -> first == it }
                    val name = it.name
                    val string = mapper.context.getString(it.titleRes)
                    val u = e != null
                    val ov = e?.second

                    // The config lookup runs only for a set value. A set value whose type has no
                    // config throws IllegalStateException, while unset types need no config.
                    val newItem = DiscoverFilterItem(name, string, u, ov, e?.second?.let { value -> mapper.formatter.format(value, configs[it] ?: throw IllegalStateException("No config for $it"), RichTextMethod.Spannable) })
                    uiModels.add(newItem)
                }

                // Sorting is skipped when there are zero or one rows.
                if (uiModels.size > 1)
                {
                    uiModels.sortWith(IndexedComparator(22))
                }

                result = uiModels
            }

             2 ->
            {
                val mapper = delegate as DiscoverPresetsMapper

                val filters = p1 as List<DiscoverPresetFilter>

                // p0 must be a PresetFilterConfig; otherwise require throws
                // IllegalArgumentException before any preset is built.
                require((p0 as DiscoverFilterConfig) is PresetFilterConfig)

                val presets1 = ArrayList<DiscoverPresetItem>()

                for (filter in filters)
                {
                    val formatter = mapper.formatter

                    val method = RichTextMethod.Spannable

                    val e: CharSequence?

                    if (filter != EmptyPresetFilter)
                    {
                        // Currency ranges format both ends with the filter's currency, percent
                        // ranges format them as percentages, and any other filter formats them as
                        // plain numbers, each pair joined by formatter.range.
                        when (filter)
                        {
                            is CurrencyRangeFilter ->
                            {
                                val currency = filter.currency

                                e = formatter.range(formatter.formatAmount(filter.from, currency, method), formatter.formatAmount(filter.to, currency, method), method)
                            }

                            is PercentRangeFilter ->
                            {
                                e = formatter.range(formatter.formatPercent(filter.from, method), formatter.formatPercent(filter.to, method), method)
                            }

                            else ->
                            {
                                e = formatter.range(formatter.formatNumber(filter.from, method), formatter.formatNumber(filter.to, method), method)
                            }
                        }
                    }
                    else
                    {
                        e = null
                    }

                    // Empty presets produce no text and therefore no item.
                    if (e != null)
                    {
                        // The id is the filter's hashCode widened to Long, so two equal filters
                        // get equal ids.
                        presets1.add(DiscoverPresetItem(filter, e, filter.hashCode().toLong()))
                    }
                }

                // The other entry has no filter and a fixed id of 123, and it is always appended
                // last, so the result is never empty.
                val item = DiscoverPresetItem(null, mapper.context.getString(R.string.discover_filter_preset_other), 123L)

                presets1.add(item)

                result = presets1
            }

            11 ->
            {
                val mapper = delegate as TradesListMapper

                val trade: Trades = p1 as Trades

                val instrument = p0 as TradeInstrument

                // The flag alternates by row index: rows 0, 2 and 4 get true, and rows 1 and 3 get
                // false.
                val models = trade.trades.mapIndexed { index, tradeModel -> tradeModel.toExchangeTradeModel(index % 2 == 0) }

                // With no trades there are no rows to format, so the fallback value is never used
                val max = models.asSequence().map(CapturingFunction(11, mapper, instrument) as (ExchangeTradeModel) -> Int).maxOrNull() ?: 0

                for (tradeModel in models)
                {
                    // Every row is formatted with the same max, computed over all rows before any
                    // row is formatted.
                    tradeModel.format(mapper.priceFormatter, mapper.amountFormatter, instrument.priceScale, instrument.amountScale, max)
                }

                result = models
            }

            23 ->
            {
                val params = p1 as ListParams

                val resource = p0 as Resource<Any?>

                val m = delegate as ListCache

                // Stores the raw list in the cache before mapping, even when the resource is not a
                // success. Null data sets the cache to null, and data that is not a list fails the
                // cast.
                m.items = resource.data as List<*>?

                result = resource.mapData(CapturingMapper(params, resource, m, 12))
            }

            else ->
            {
                // Fallback for every other kind: the delegate is a DateFormatter, and it is
                // captured with the list to map the resource's data.
                val list = p1 as List<*>

                val resource = p0 as Resource<Any?>

                val formatter = delegate as DateFormatter

                result = resource.mapData(CapturingFunction(14, formatter, list))
            }
        }

        return result
    }

    /**
     * Needs a k78 delegate, as set by the stream constructor.
     */
    override fun b()
    {
        val buffer = delegate as k78

        buffer.release()
    }

    override fun h(): Any
    {
        val buffer = delegate as k78

        // Rewinds to the mark set in the constructor before returning the buffer, so each caller
        // starts from the stream's beginning.
        buffer.reset()

        return buffer
    }

    override fun d(it: ci3)
    {
        // Hands the source's e method a ku3 built with 3, the argument and the source itself.
        val source = delegate as ws0

        source.e(ku3(3, it, source))
    }

    // Separates block elements and line breaks in the collected text by a single space
    override fun e(i: Int, cn: cn6)
    {
        // q2a nodes are appended through cu2.D and the method returns; for cu2 nodes, this method
        // adds at most a separating space and never their text.
        val buffer = delegate as StringBuilder

        if (cn is q2a)
        {
            cu2.D(buffer, cn)

            return
        }

        if (cn is cu2)
        {
            // A space is added only when the buffer already has text, cn.d.d has bit 4 set or cn
            // is a br tag, and q2a.F(buffer) is false, so an empty buffer never starts with a
            // space.
            if (buffer.length > 0 && ((cn.d.d and 4) != 0 || cn.o("br")) && !q2a.F(buffer))
            {
                buffer.append(' ')
            }
        }
    }

    /**
     * Adds a space after a cu2 only when its own bit 4 is set and cn.q() is either a q2a or a cu2
     * with bit 4 clear. Any other result from q(), including null, returns without change.
     */
    override fun g(i: Int, cn: cn6)
    {
        val buffer = delegate as StringBuilder

        if (cn is cu2)
        {
            val node = cn.q()

            if ((cn.d.d and 4) == 0)
            {
                return
            }

            if (node !is q2a)
            {
                if (node !is cu2)
                {
                    return
                }

                if ((node.d.d and 4) != 0)
                {
                    return
                }
            }

            // As in e, the space is skipped when q2a.F(buffer) returns true.
            if (!q2a.F(buffer))
            {
                buffer.append(' ')
            }
        }
    }

    /**
     * Kind 0 routes through a c68 and every other kind through an m66, so the constructor's kind
     * decides which one delegate must hold.
     */
    override fun f(g: g02): yy1
    {
        when (kind)
        {
            0 ->
            {
                val firstChunk = ek2(g, null, 0)

                val processedGraphSizes = (delegate as c68).f(firstChunk)

                // The processed chunk comes first and the original chunk second, so offsets[0] is
                // the processed one, and tw1 receives both.
                val offsets = arrayOf<om2>(

                        ek2(processedGraphSizes, processedGraphSizes, 0),

                        firstChunk)

                return f48(4, offsets[0], tw1(offsets))
            }

            else ->
            {
                val bufferWithSizes = (delegate as m66).a(g)

                return p33(bufferWithSizes)
            }
        }
    }

    /**
     * Ignores ye and wraps the qx4 created by the Int constructor with kind 25.
     */
    override fun s(ye: ye6): ec6
    {
        val builder = delegate as qx4

        return e84(builder)
    }

    override fun c(key: Key, bitmap: Bitmap, map: Map<String, Any>)
    {
        val addedCounts = delegate as au0

        // Passes ex3.b(bitmap), computed from the bitmap at call time, as the extra argument.
        addedCounts.n(key, bitmap, map, ex3.b(bitmap))
    }

    /**
     * Returns null for every key.
     */
    override fun i(key: Key): c66?
    {
        return null
    }

    /**
     * The inputs are t1 groups, t2 user, t3 search text, t4 help entries and t5 chart data. The
     * result is always a Success, even when the help or chart resources carry no data.
     */
    override fun o(t1: Any?, t2: Any?, t3: Any?, t4: Any?, t5: Any?): Any?
    {
        val chartResource = t5 as Resource<ChartIndicatorsData>
        val helpResource = t4 as Resource<List<IndicatorHelpModel>>
        val filter = t3 as String
        val user = t2 as UserModel
        val groups = t1 as Map<IndicatorGroup, List<IndicatorModel>>

        val viewModel = delegate as IndicatorPickerViewModel

        val additionalCategories = viewModel.categoriesProvider.value.additionalCategories()

        val statuses = user.statuses
        val status = user.status

        // Categories derived from the user's statuses, plus the additional ones, decide which
        // indicators a search can match.
        val availableCategories = (IndicatorCategory.createFrom(statuses) + additionalCategories).toSet()

        // Counts the enabled indicators in the view model's layer; without chart data the count is
        // 0.
        val enabledCount = chartResource.data
            ?.let { data -> data.layer(viewModel.layerId).indicators }
            ?.count { it.isEnabled }
            ?: 0

        // Colors are assigned in order of first appearance of each distinct kind across all
        // groups, cycling through the palette. With 5 colors, the seventh kind (index 6) gets
        // color 1. Sorting the map by kind afterwards does not change these assignments.
        val kindColors = groups.flatMap { it.value }
            .flatMap { it.kinds }
            .distinct()
            .mapIndexed { index, kind -> kind to Color.indicatorKindsPallete[index % Color.indicatorKindsPallete.size] }
            .toMap()
            .toSortedMap()

        val proBadge = viewModel.resourceProvider.value.getString(R.string.badge_pro)

        // Searching for the pro badge text lists the indicators the user has no access to
        val matchingGroups = groups.mapValues { (_, indicators) ->
            indicators.filter { indicator ->
                (indicator.category in availableCategories
                        && (indicator.name.contains(filter, ignoreCase = true)
                        || indicator.type.contains(filter, ignoreCase = true)
                        || indicator.kinds.any { kind -> kind.contains(filter, ignoreCase = true) }))
                        || (filter.equals(proBadge, ignoreCase = true) && indicator.category !in availableCategories)
            }
        }.filterValues { it.isNotEmpty() }

        // An empty search string matches every indicator in an available category, because
        // contains("") is true. Empty groups were already dropped, so each header below has at
        // least one item.
        val items = ArrayList<Any>()

        for ((group, indicators) in matchingGroups)
        {
            items.add(IndicatorGroupHeaderItem(group.id, group.name))

            items.addAll(indicators.map { indicator ->
                val category = indicator.category
                // The type is shown upper-cased with Locale.ROOT, so device locale rules such as
                // the Turkish dotted i do not change it.
                val type = indicator.type
                // Unlocked is judged only against the additional categories, not against those
                // derived from statuses.
                val isUnlocked = additionalCategories.contains(category)
                // Takes the first help entry with the same type; missing help data gives null text
                // and url.
                val help = helpResource.data?.firstOrNull { it.type == type }

                // The locked flag is always false for Pro and Ultra users. For other users it is
                // true when the indicator's category status is missing from their statuses, or
                // when enabledCount has reached maxIndicators, for example 3 enabled with a limit
                // of 3.
                IndicatorItem(
                    indicator.id,
                    type.uppercase(Locale.ROOT),
                    indicator.name,
                    indicator.kinds.sorted(),
                    isUnlocked,
                    isUnlocked && status == UserStatus.ProLite,
                    status != UserStatus.Pro && status != UserStatus.Ultra
                            && (!user.statuses.contains(indicator.category.toUserStatus()) || enabledCount >= user.limits.maxIndicators),
                    indicator.copy(isUnlocked = isUnlocked),
                    help?.text,
                    help?.url
                )
            })
        }

        return Success(IndicatorsState(filter, items, kindColors, user.showUpgradeHint))
    }

    companion object
    {
        // Reduces a ten-limb field element (alternating 26- and 25-bit limbs) and packs it into 32 little-endian bytes
        @JvmStatic
        fun toBytes(element: ja3): ByteArray
        {
            // Needs a jt2 with at least ten limbs; any other ja3 type fails the cast.
            val limbs = (element as jt2).b

            val l0 = limbs[0]
            val l1 = limbs[1]
            val l2 = limbs[2]
            val l3 = limbs[3]
            val l4 = limbs[4]
            val l5 = limbs[5]
            val l6 = limbs[6]
            val l7 = limbs[7]
            val l8 = limbs[8]
            val l9 = limbs[9]

            // This first pass only computes the final carry q. 16777216 is 2^24, added before the
            // 25-bit shift of l9 * 19, and each following step adds the previous carry and shifts
            // by the limb's width, 26 and 25 bits in turn.
            var q = (l9 * 19 + 16777216) shr 25
            q = (l0 + q) shr 26
            q = (l1 + q) shr 25
            q = (l2 + q) shr 26
            q = (l3 + q) shr 25
            q = (l4 + q) shr 26
            q = (l5 + q) shr 25
            q = (l6 + q) shr 26
            q = (l7 + q) shr 25
            q = (l8 + q) shr 26
            q = (l9 + q) shr 25

            // Folding q * 19 into the lowest limb starts the real carry pass.
            val t0 = q * 19 + l0

            // Each step splits a sum into a carry, taken by arithmetic shift, and a remainder in
            // the range 0 to 2^width - 1, even when the sum is negative, then pushes the carry
            // into the next limb.
            val c0 = t0 shr 26
            val s1 = l1 + c0
            val r0 = t0 - (c0 shl 26)
            val c1 = s1 shr 25
            val s2 = l2 + c1
            val r1 = s1 - (c1 shl 25)
            val c2 = s2 shr 26
            val s3 = l3 + c2
            val r2 = s2 - (c2 shl 26)
            val c3 = s3 shr 25
            val s4 = l4 + c3
            val r3 = s3 - (c3 shl 25)
            val c4 = s4 shr 26
            val s5 = l5 + c4
            val r4 = s4 - (c4 shl 26)
            val c5 = s5 shr 25
            val s6 = l6 + c5
            val r5 = s5 - (c5 shl 25)
            val c6 = s6 shr 26
            val s7 = l7 + c6
            val r6 = s6 - (c6 shl 26)
            val c7 = s7 shr 25
            val s8 = l8 + c7
            val r7 = s7 - (c7 shl 25)
            val c8 = s8 shr 26
            val s9 = l9 + c8
            val r8 = s8 - (c8 shl 26)
            // The carry out of the top limb is dropped, which leaves r9 below 2^25.
            val r9 = s9 - ((s9 shr 25) shl 25)

            // The limbs are laid end to end at bit offsets 0, 26, 51, 77, 102, 128, 153, 179, 204
            // and 230. A byte that spans two limbs ORs the high bits of one with the shifted low
            // bits of the next; for example, byte 3 holds bits 24 and 25 of r0 plus the low six
            // bits of r1. The top bit of byte 31 is always 0.
            return byteArrayOf(
                r0.toByte(), (r0 shr 8).toByte(), (r0 shr 16).toByte(), ((r0 shr 24) or (r1 shl 2)).toByte(),
                (r1 shr 6).toByte(), (r1 shr 14).toByte(), ((r1 shr 22) or (r2 shl 3)).toByte(), (r2 shr 5).toByte(),
                (r2 shr 13).toByte(), ((r2 shr 21) or (r3 shl 5)).toByte(), (r3 shr 3).toByte(), (r3 shr 11).toByte(),
                ((r3 shr 19) or (r4 shl 6)).toByte(), (r4 shr 2).toByte(), (r4 shr 10).toByte(), (r4 shr 18).toByte(), r5.toByte(),
                (r5 shr 8).toByte(), (r5 shr 16).toByte(), ((r5 shr 24) or (r6 shl 1)).toByte(), (r6 shr 7).toByte(),
                (r6 shr 15).toByte(), ((r6 shr 23) or (r7 shl 3)).toByte(), (r7 shr 5).toByte(), (r7 shr 13).toByte(),
                ((r7 shr 21) or (r8 shl 4)).toByte(), (r8 shr 4).toByte(), (r8 shr 12).toByte(), ((r8 shr 20) or (r9 shl 6)).toByte(),
                (r9 shr 2).toByte(), (r9 shr 10).toByte(), (r9 shr 18).toByte()
            )
        }

        // Reads three bytes as a little-endian value
        @JvmStatic
        fun readInt24(offset: Int, bytes: ByteArray): Int
        {
            // Needs offset + 2 to be within bounds. Each byte is masked to 0..255, so the result
            // lies in 0..16777215 and is never negative.
            val b0 = bytes[offset].toInt() and 0xff
            val b1 = ((bytes[offset + 1].toInt() and 0xff) shl 8) or b0

            return ((bytes[offset + 2].toInt() and 0xff) shl 16) or b1
        }

        // Reads four bytes as an unsigned little-endian value
        @JvmStatic
        fun readUInt32(offset: Int, bytes: ByteArray): Long
        {
            // Needs offset + 3 to be within bounds.
            val b0 = bytes[offset].toInt() and 0xff
            val b2 = ((bytes[offset + 1].toInt() and 0xff) shl 8) or b0 or ((bytes[offset + 2].toInt() and 0xff) shl 16)

            // Shifting byte 3 left by 24 pushes its sign-extension bits out of the Int, so it
            // needs no mask. The Int is negative when byte 3 is 0x80 or above, and masking after
            // toLong removes the sign extension: four 0xFF bytes give -1, which becomes
            // 4294967295.
            return ((bytes[offset + 3].toInt() shl 24) or b2).toLong() and 0xffffffffL
        }
    }
}
