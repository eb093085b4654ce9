package unnamed;

import java.util.ArrayList;

/**
 * A composite sink which wraps a list of sinks and forwards every value to each of them.
 */
public final class CompositeSink {
    public final ArrayList children;

    public CompositeSink(ArrayList children) {
        this.children = children;
    }

    public final void acceptLong(long value, Payload payload, Context2 context) {
        // Each child is cast to CompositeSink, so any other element type throws
        // ClassCastException; an exception stops later children.
        for (CompositeSink sink : (ArrayList<CompositeSink>) children) {
            sink.acceptLong(value, payload, context);
        }
    }

    public final void acceptDouble(double value, Payload payload, Context2 context) {
        for (CompositeSink sink : (ArrayList<CompositeSink>) children) {
            sink.acceptDouble(value, payload, context);
        }
    }
}
