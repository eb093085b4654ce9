/*
 * Adapts a static InvalidationTracker call to a no-argument function; kind chooses which of three
 * calls is made on the stored tracker.
 */
package unnamed;

import androidx.room.InvalidationTracker;

import kotlin.jvm.functions.Function0;

public final class InvalidationTrackerFunction implements Function0 {
    public final InvalidationTracker tracker;
    public final int kind;

    public InvalidationTrackerFunction(InvalidationTracker tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    public final Object invoke() {
        // Kind 1 calls a, kind 0 calls c, and any other value calls b.
        switch (this.kind) {
            case 1: {
                return InvalidationTracker.a(this.tracker);
            }
            case 0: {
                return InvalidationTracker.c(this.tracker);
            }
            default: {
                return InvalidationTracker.b(this.tracker);
            }
        }
    }
}
