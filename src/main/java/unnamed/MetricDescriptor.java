/*
 * Identifies a metric stream by name, description, view and source instrument, with equality that
 * ignores case in the name only. create takes the name and description from the instrument and
 * stores the aggregation in an AtomicReference. equals, hashCode and toString all leave the
 * aggregation out, so two descriptors that differ only in aggregation compare equal. The hash is
 * computed once and then cached.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Common descriptor for a metric name, description and associated instrumentation information.
 */
public final class MetricDescriptor {
    public final String name;
    public final String description;
    /**
     * Filled in by create after construction; a descriptor built with the constructor directly
     * holds null here until it is set.
     */
    public final AtomicReference aggregation = new AtomicReference<>();
    public final MetricView view;
    public final InstrumentDescriptor sourceInstrument;
    /**
     * Zero means the hash is not yet computed, so a real hash of zero is simply recomputed on each
     * call.
     */
    public int hashCache;

    public MetricDescriptor(
        String name,
        String description,
        MetricView view,
        InstrumentDescriptor sourceInstrument
    ) {
        this.name = Objects.requireNonNull(name, "Null name");
        this.description = Objects.requireNonNull(description, "Null description");
        this.view = view;
        this.sourceInstrument = sourceInstrument;
    }

    public static MetricDescriptor create(
        MetricView view,
        Aggregation aggregation,
        InstrumentDescriptor sourceInstrument
    ) {
        MetricDescriptor metricDescriptor =
            new MetricDescriptor(
                sourceInstrument.name,
                sourceInstrument.description,
                view,
                sourceInstrument
            );
        metricDescriptor.aggregation.set(aggregation);
        return metricDescriptor;
    }

    @Override
    public boolean equals(
        Object o
    ) {
        if (o == this) {
            return true;
        }

        if (o instanceof MetricDescriptor) {
            MetricDescriptor that =
                (MetricDescriptor) o;

            return this.name.equalsIgnoreCase(that.name)
                && this.description.equals(that.description)
                && this.view.equals(that.view)
                && this.sourceInstrument.equals(that.sourceInstrument);
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (this.hashCache == 0) {
            int h$ = 1;
            // Starts from 1 and mixes each field by multiplying by 1000003, then XOR-ing in that
            // field's hash.
            h$ *= 1000003;
            // The name is lower-cased in the root locale so that names differing only in ASCII
            // case hash alike, matching equalsIgnoreCase in equals.
            h$ ^= this.name.toLowerCase(Locale.ROOT).hashCode();
            h$ *= 1000003;
            h$ ^= this.description.hashCode();
            h$ *= 1000003;
            h$ ^= this.view.hashCode();
            h$ *= 1000003;
            h$ ^= this.sourceInstrument.hashCode();

            this.hashCache = h$;
        }

        return this.hashCache;
    }

    @Override
    public String toString() {
        return "MetricDescriptor{name="
            + this.name
            + ", description="
            + this.description
            + ", view="
            + this.view
            + ", sourceInstrument="
            + this.sourceInstrument
            + "}";
    }
}
