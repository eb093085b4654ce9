/*
 * Base for Flowable types that keep an upstream Flowable, checked at construction by
 * Preconditions2.requireNonNull.
 */
package unnamed;

import io.reactivex.Flowable;

public abstract class SourceDecorator extends Flowable {
    public final Flowable source;

    public SourceDecorator(Flowable source) {
        Preconditions2.requireNonNull(source, "source is null");
        this.source = source;
    }
}
