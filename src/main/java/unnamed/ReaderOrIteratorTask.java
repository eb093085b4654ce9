/*
 * IORunnable whose action depends on type. Types 0 and 1 pass the target, cast to
 * UncheckedBufferedReader, to its static q and p methods. Any other type calls remove on the
 * target as an IOIterator. A target of the wrong class for its type fails with ClassCastException
 * when run. asRunnable makes the same call for every type.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class ReaderOrIteratorTask implements IORunnable {

    public final int type;
    public final Object target;

    public ReaderOrIteratorTask(final Object target,final int type) {

        this.type = type;
        this.target = target;
    }

    @Override
    public final Runnable asRunnable() {

        switch (this.type) {

            case     0:

                return org.apache.commons.io.function.k.a(this);

            case     1:

                return org.apache.commons.io.function.k.a(this);

            default:

                return org.apache.commons.io.function.k.a(this);

        }
    }

    @Override
    public final void run() throws IOException {

        switch (this.type) {

            case     0:

                UncheckedBufferedReader.q((UncheckedBufferedReader) this.target);

                return;

            case     1:

                UncheckedBufferedReader.p((UncheckedBufferedReader) this.target);

                return;

            default:

                ((IOIterator) this.target).remove();

                return;

        }
    }
}
