/*
 * Single Consumer whose action is chosen by the kind fixed at construction. Depending on kind, it
 * checks for null, polls a file observer, closes quietly, clears a map or list, or sets one flag
 * value on a SizedBuffer. The value given to accept must have the type its kind expects, or the
 * cast throws ClassCastException. andThen simply defers to the interface default.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * Dispatching consumer.
 *
 */
public final class DispatchingConsumer implements Consumer {

    public final int kind;

    public DispatchingConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // Kind 0 throws NullPointerException on null and otherwise does nothing.
                Preconditions.checkNotNull(value);
                return;
            case 1:
                ((FileAlterationObserver) value).checkAndNotify();
                return;
            case 2:
                IOUtils.closeQuietly((Closeable) value);
                return;
            case 3:
                ((Map) value).clear();
                return;
            case 4:
                ((List) value).clear();
                return;
            // Any kind not listed, including negative values or values above 16, lands here and
            // sets 128. Several listed kinds share a value; for example, 7, 9 and 10 all set 4.
            default:
                ((SizedBuffer) value).setFlags(128);
                return;
            case 5:
                ((SizedBuffer) value).setFlags(256);
                return;
            case 6:
                ((SizedBuffer) value).setFlags(512);
                return;
            case 7:
            case 9:
            case 10:
                ((SizedBuffer) value).setFlags(4);
                return;
            case 8:
            case 11:
            case 13:
                ((SizedBuffer) value).setFlags(0);
                return;
            case 12:
                ((SizedBuffer) value).setFlags(256);
                return;
            case 14:
                ((SizedBuffer) value).setFlags(8);
                return;
            case 15:
                ((SizedBuffer) value).setFlags(2);
                return;
            case 16:
                ((SizedBuffer) value).setFlags(64);
                return;
        }
    }

    @Override
    public Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }
}
