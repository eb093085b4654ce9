/*
 * Collects an upstream Flow on behalf of a downstream collector by wrapping that collector in an
 * IndexedCollector, which also receives this flow and a stage number. Variant 5 and any value
 * outside 0 to 4 all pass stage 6. The durationMs field is not read here; the collector can reach
 * it through the flow instance.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    public final int variant;
    public final long durationMs;
    public final Flow upstream;

    /**
     * Arguments arrive as upstream, duration, variant, unlike the field order.
     */
    public IndexedFlow(Flow flow, long j, int i) {
        this.variant = i;
        this.upstream = flow;
        this.durationMs = j;
    }

    // Each variant wraps the collector with the next variant index.
    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, SuspendContinuation continuation) {
        switch (this.variant) {
            case 0: {
                Object result = ((CollectableFlow) this.upstream).collect(new IndexedCollector(flowCollector, this, 1), continuation);
                // Returns the suspension marker when the upstream suspends and Unit otherwise,
                // dropping any other value the upstream returns.
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 1: {
                Object result = ((CollectableFlow) this.upstream).collect(new IndexedCollector(flowCollector, this, 2), continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 2: {
                Object result = ((CollectableFlow) this.upstream).collect(new IndexedCollector(flowCollector, this, 3), continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 3: {
                Object result = ((CollectableFlow) this.upstream).collect(new IndexedCollector(flowCollector, this, 4), continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 4: {
                // Only this case calls collect through the Flow interface; the others cast
                // upstream to CollectableFlow and throw ClassCastException for an upstream of
                // another type.
                IndexedCollector indexedCollector = new IndexedCollector(flowCollector, this, 5);
                Object result = this.upstream.collect(indexedCollector, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            default: {
                Object result = ((CollectableFlow) this.upstream).collect(new IndexedCollector(flowCollector, this, 6), continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.a : result;
            }
        }
    }
}
