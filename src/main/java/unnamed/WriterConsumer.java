/*
 * IOConsumer that writes each accepted value to the wrapped UncheckedFilterWriter through one of
 * two static helpers, chosen by kind. Kind 0 expects a char array and every other kind expects a
 * String; a mismatched value throws ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;

/**
 * The {@link WriterConsumer} class is an {@link IOConsumer} implementation
 * using a {@link UncheckedFilterWriter}.
 */
public final class WriterConsumer implements IOConsumer {

    public final int kind;
    public final UncheckedFilterWriter writer;

    public WriterConsumer(UncheckedFilterWriter writer, int kind) {
        this.kind = kind;
        this.writer = writer;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // The writer is passed explicitly because both helpers are static.
                UncheckedFilterWriter.o(
                    writer,
                    (char[]) value
                );
                return;
            default:
                UncheckedFilterWriter.d(
                    writer,
                    (String) value
                );
        }
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        return org.apache.commons.io.function.f.a(
            this,
            after
        );
    }

    @Override
    public Consumer asConsumer() {
        // Both branches make the same call, so kind has no effect on the Consumer returned.
        switch (kind) {
            case 0:
                return org.apache.commons.io.function.f.b(this);
            default:
                return org.apache.commons.io.function.f.b(this);
        }
    }
}
