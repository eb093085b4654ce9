/*
 * Shared filter and aggregation instance whose accepts returns true for every metric and whose
 * toString returns a fixed name.
 */
package unnamed;

public final class DropAggregation implements AggregationFilter, Aggregation {
    public static final DropAggregation INSTANCE = new DropAggregation();

    @Override
    public final boolean accepts(MetricData metricData) {
        return true;
    }

    @Override
    public final String toString() {
        return "DropAggregation";
    }
}
