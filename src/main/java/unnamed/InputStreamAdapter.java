/*
 * Wraps one UncheckedFilterInputStream so it can be passed wherever an IO int supplier,
 * one-argument function or three-argument function is expected, each call forwarding to a static
 * helper on the stream class. Only modes 0 and 3 change behaviour: getAsInt tests for 0 and
 * apply(Object) tests for 3, so mode 3 makes getAsInt call p and apply call d with a Long, while
 * mode 0 calls r and o with a byte array. The three-argument apply ignores mode, and every
 * composition method hands this object to a helper in the function package without using mode.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedFilterInputStream;

/**
 * Adapts {@link UncheckedFilterInputStream} to several IO functional interfaces by implementing all of them.
 * The {@code mode} selects which stream operation {@link #getAsInt()} and {@link #apply(Object)} run.
 *
 * @see UncheckedFilterInputStream
 */
public final class InputStreamAdapter implements
    IOIntSupplier,
    IOTriFunction,
    IOFunction
{
    public final UncheckedFilterInputStream stream;

    public final int mode;

    public InputStreamAdapter(final UncheckedFilterInputStream stream, final int mode) {
        this.mode = mode;
        this.stream = stream;
    }

    @Override
    public int getAsInt() {
        return switch (mode) {
            case 0 -> UncheckedFilterInputStream.r(stream);
            default -> UncheckedFilterInputStream.p(stream);
        };
    }

    @Override
    public IntSupplier asIntSupplier() {
        // Conversion is delegated to IOIntSupplierDefaults with this object, so the mode choice in
        // getAsInt still applies.
        return IOIntSupplierDefaults.asIntSupplier(this);
    }

    @Override
    public Object apply(final Object bytes, final Object off, final Object len) {
        // Arguments must be a byte array and two Integers, or the casts throw ClassCastException
        // before the stream is reached.
        return UncheckedFilterInputStream.q(stream, (byte[]) bytes, (Integer) off, (Integer) len);
    }

    @Override
    public IOTriFunction andThen(final IOFunction after) {
        return IOTriFunctionDefaults.andThen(this, after);
    }

    @Override
    public Object apply(final Object t) {
        // The argument must match the branch: a Long for mode 3, a byte array for any other mode.
        return switch (mode) {
            case 3 -> UncheckedFilterInputStream.d(stream, (Long) t);
            default -> UncheckedFilterInputStream.o(stream, (byte[]) t);
        };
    }

    @Override
    public Function asFunction() {
        // Both branches make the same call, so the result does not depend on mode.
        return switch (mode) {
            case 3 ->
                org.apache.commons.io.function.g.e(this);
            default ->
                org.apache.commons.io.function.g.e(this);
        };
    }

    @Override
    public IOFunction andThen_2(IOFunction after) {
        return switch (mode) {
            default -> org.apache.commons.io.function.g.d(this, after);
        };
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        return switch (mode) {
            default -> org.apache.commons.io.function.g.b(this, after);
        };
    }

    @Override
    public IOSupplier compose(IOSupplier before) {
        return switch (mode) {
            default -> org.apache.commons.io.function.g.i(this, before);
        };
    }

    @Override
    public IOFunction compose(IOFunction before) {
        return switch (mode) {
            default -> org.apache.commons.io.function.g.g(this, before);
        };
    }

    @Override
    public IOFunction compose(Function before) {
        return switch (mode) {
            default -> org.apache.commons.io.function.g.f(this, before);
        };
    }

    @Override
    public IOSupplier compose(Supplier before) {
        return switch (mode) {
            default -> org.apache.commons.io.function.g.h(this, before);
        };
    }

    @Override
    public IOFunction andThen(Function after) {
        return switch (mode) {
            default -> org.apache.commons.io.function.g.c(this, after);
        };
    }

    @Override
    public IOConsumer andThen(Consumer after) {
        return switch (mode) {
            default -> org.apache.commons.io.function.g.a(this, after);
        };
    }
}
