/*
 * IORunnable that runs one of two UncheckedFilterWriter helpers on the held writer, picked by
 * kind: 0 calls y and any other value calls p. asRunnable hands this action to k.a for every kind.
 */
package unnamed;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class FilterWriterAction implements IORunnable
{
    public final int kind;
    public final UncheckedFilterWriter writer;
    
    public FilterWriterAction(final UncheckedFilterWriter writer, final int kind) {
        this.kind = kind;
        this.writer = writer;
    }
    
    @Override
    public final Runnable asRunnable() {
        switch (this.kind) {
            default: {
                return org.apache.commons.io.function.k.a(this);
            }
            case 0: {
                return org.apache.commons.io.function.k.a(this);
            }
        }
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                UncheckedFilterWriter.p(this.writer);
                return;
            }
            case 0: {
                UncheckedFilterWriter.y(this.writer);
                return;
            }
        }
    }
}
