/*
 * Adds nothing to BaseSession; both constructor arguments pass straight through.
 */
package unnamed;

public final class ScopedSession extends BaseSession {
    public ScopedSession(MetricData metricData, CompositeSink output) {
        super(metricData, output);
    }
}
