/*
 * Sends each line written to this TextSink to a PrintStream for kind 0 or to a PrintWriter for any
 * other kind.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class LineSink extends TextSink {
    public final int kind;
    public final Object target;

    public LineSink(Object target, int i) {
        super();
        this.kind = i;
        this.target = target;
    }

    @Override // unnamed.TextSink
    public final void writeLine(String str) {
        switch (this.kind) {
            case 0:
                ((PrintStream) this.target).println(str);
                return;
            // The stored target must match the kind, or the cast throws ClassCastException.
            default:
                ((PrintWriter) this.target).println(str);
                return;
        }
    }
}
