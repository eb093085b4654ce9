/*
 * Supplies a value chosen by the kind fixed at construction: a random factor, one of two shared
 * constants, or a fresh builder, accumulator, holder or buffer.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import com.google.common.collect.ImmutableTable;
import com.google.common.math.StatsAccumulator;

import j$.util.concurrent.ThreadLocalRandom;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.function.Supplier;

public final class DefaultObjectSupplier implements Supplier {
    public final int kind;

    public DefaultObjectSupplier(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Uniform in [0.8, 1.2), so the result stays within 20 percent of 1.0, e.g. 0.93
                // or 1.17.
                return ThreadLocalRandom.current().nextDouble(0.8d, 1.2d);
            case 1:
                // Cases 1 and 2 return shared objects rather than building a new one on each call.
                return DefaultValues.DEFAULT;
            case 2:
                return SpanLimitsValue.INSTANCE;
            case 3:
                return new ObjectHolder();
            case 4:
                return new ObjectHolder();
            case 5:
                // The SoftReference lets the collector clear the empty deque under memory
                // pressure, so a holder has to check get() for null.
                return new SoftReference(new ArrayDeque());
            case 6:
                return new OffsetAccumulator();
            case 7:
                return new OffsetAccumulator();
            case 8:
                return new Pool();
            case 9:
                return new StatsAccumulator();
            case 10:
                // Starts with room for 1024 chars and grows past that as needed.
                return new StringBuilder(1024);
            case 11:
                return new TypedFactory(new StringKey(""), ParentLinkedNode.class);
            case 12:
                return new CollectionBuilder();
            case 13:
                return new ImmutableTable.Builder<>();
            default:
                // Any other kind, including negative values, ends here.
                return Utf8Old.a();
        }
    }
}
