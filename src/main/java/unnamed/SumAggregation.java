/*
 * Stateless singleton aggregation whose filter accepts metrics by their type.
 */
package unnamed;

public final class SumAggregation implements AggregationFilter, Aggregation {
    public static final SumAggregation INSTANCE = new SumAggregation();

    @Override
    public final boolean accepts(MetricData metricData) {
        int ordinal = metricData.type.ordinal();
        // Accepts only types whose ordinal is 0 through 4; any later constant is rejected.
        return ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4;
    }

    @Override
    public final String toString() {
        return "SumAggregation";
    }
}
