package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.zalveria.android.R

import java.io.Serializable
import java.math.BigInteger

/**
 * Holds one of three value layouts; [variant] tells which constructor filled the fields.
 */
class RenderConfig {
    @JvmField val variant: Int
    @JvmField val first: Any?
    @JvmField var second: Serializable?
    @JvmField val number: Int
    @JvmField var third: Any?
    @JvmField val fourth: Any?
    @JvmField var fifth: Any?
    @JvmField var sixth: Any?

    constructor(v1: Array<BigInteger?>, v2: Array<BigInteger?>, primary: BigInteger?, secondary: BigInteger?, number: Int) {
        // Variant 2 holds two BigInteger pairs plus the primary and secondary values.
        variant = 2
        // Each array must hold exactly two non-null values, or an IllegalArgumentException is
        // thrown before any field is set.
        requirePair(v1, "v1")
        requirePair(v2, "v2")
        first = v1[0]
        second = v1[1]
        third = v2[0]
        fourth = v2[1]
        fifth = primary
        sixth = secondary
        this.number = number
    }

    constructor(context: Context) {
        // Variant 1 holds the context, the resolved background color, two typefaces and two
        // paints.
        variant = 1
        first = context
        second = Lazies.of(DeferredValue(this, 7))
        number = ContextCompat.getColor(context, R.color.background)
        third = Typeface.create("sans-serif-medium", 0)
        fourth = Typeface.create(Typeface.DEFAULT, 0)
        val paint: Paint = TextPaint()
        paint.isAntiAlias = true
        fifth = paint
        sixth = Paints.create(true)
    }

    constructor(name: String?, kind: ValueKind?, number: Int, state: RegistryState?) {
        // Variant 0 is the only layout that descriptor() and build() can read, because they cast
        // the fields to String, ValueKind and RegistryState.
        variant = 0
        sixth = HintsBuilder()
        // Detail and suffix start out empty for this layout.
        second = ""
        third = ""
        first = name
        fifth = kind
        this.number = number
        fourth = state
    }

    /**
     * Only valid on a variant 0 instance, since fourth is cast to RegistryState.
     */
    fun build(factory: InstrumentFactory): Instrument {
        val descriptor = descriptor()
        val state = fourth as RegistryState
        val storages = ArrayList<CompositeStorage>()
        for ((reader, _) in state.registries) {
            for (view in reader.views.find(descriptor, state.scope)) {
                val template = view.template
                val aggregation = template.aggregation
                if (NoAggregation.instance !== aggregation) {
                    state.provider.filter
                    StorageFactory.create(template, DefaultSampler.INSTANCE, descriptor)
                    aggregation as AggregatorSource
                    throw NullPointerException()
                }
            }
        }
        // A single storage is passed as it is; any other count is wrapped in a CompositeStorage.
        return factory.create(descriptor, state, if (storages.size == 1) storages[0] else CompositeStorage(storages))
    }

    fun descriptor(): Descriptor {
        val name = first as String?
        val detail = second as String?
        val suffix = third as String?
        val kind = fifth as ValueKind?
        val hintsBuilder = sixth as HintsBuilder?
        val hints = Hints(hintsBuilder!!.values)
        return Descriptor(name, detail, suffix, kind, number, hints)
    }

    fun describe(name: String?): String = "$name{descriptor=${descriptor()}}"

    override fun toString(): String = when (variant) {
        // Only variant 0 prints its descriptor; the other variants would fail the casts in
        // descriptor().
        0 -> describe(RenderConfig::class.java.simpleName)
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun requirePair(values: Array<BigInteger?>, name: String) {
            if (values.size != 2 || values[0] == null || values[1] == null) {
                throw IllegalArgumentException("'$name' must consist of exactly 2 (non-null) values")
            }
        }
    }
}
