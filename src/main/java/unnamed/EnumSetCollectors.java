package unnamed;

import j$.util.stream.Collector;

import java.util.EnumSet;

public final class EnumSetCollectors {
    public static final Collector collector;
    public EnumSet enumValues;

    static {
        // Reads the shared collector; the value itself is not used.
        Collector baseCollector = com.google.common.collect.r.a;
        // UNORDERED lets parallel streams combine partial results in any order.
        collector = Collector.of(new CollectorSupplier(7), new CollectorAccumulator(1), new CollectorCombiner(2), new ListConverter(12), Collector.Characteristics.UNORDERED);
    }
}
