/*
 * IO function that stores a position and a length. When applied to a RandomAccessFile, it passes
 * all three to AbstractOrigin.PathOrigin.a and returns that result. The composition overrides add
 * no logic of their own: each forwards this instance and its argument to a matching static helper
 * in org.apache.commons.io.function.g.
 */
package unnamed;

import java.io.RandomAccessFile;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.build.AbstractOrigin;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class RandomAccessFunction implements IOFunction {

    public final long position;

    public final int length;

    public RandomAccessFunction(long position, int length) {
        this.position = position;
        this.length = length;
    }

    /**
     * andThen and compose are overloaded for both the plain java.util.function types and their IO
     * variants, so the argument's static type decides which overload runs.
     */
    @Override
    public final IOConsumer andThen(Consumer consumer) {
        return org.apache.commons.io.function.g.a(this, consumer);
    }

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException for any argument that is not a RandomAccessFile. The
        // stored position and length are passed through unchanged.
        return AbstractOrigin.PathOrigin.a(this.position, this.length, (RandomAccessFile) obj);
    }

    @Override
    public final Function asFunction() {
        return org.apache.commons.io.function.g.e(this);
    }

    @Override
    public final IOFunction compose(Function function) {
        return org.apache.commons.io.function.g.f(this, function);
    }

    @Override
    public final IOConsumer andThen(IOConsumer iOConsumer) {
        return org.apache.commons.io.function.g.b(this, iOConsumer);
    }

    @Override
    public final IOFunction compose(IOFunction iOFunction) {
        return org.apache.commons.io.function.g.g(this, iOFunction);
    }

    @Override
    public final IOFunction andThen(Function function) {
        return org.apache.commons.io.function.g.c(this, function);
    }

    @Override
    public final IOSupplier compose(Supplier supplier) {
        return org.apache.commons.io.function.g.h(this, supplier);
    }

    @Override
    public final IOFunction andThen(IOFunction iOFunction) {
        return org.apache.commons.io.function.g.d(this, iOFunction);
    }

    @Override
    public final IOSupplier compose(IOSupplier iOSupplier) {
        return org.apache.commons.io.function.g.i(this, iOSupplier);
    }
}
