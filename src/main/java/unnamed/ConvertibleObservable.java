/*
 * Adapts a source Observable for a single-result observer by wrapping each subscriber in a
 * TakeObserver. get() converts back to an Observable through SingleElementObservable.
 */
package unnamed;

public final class ConvertibleObservable extends AbstractObservable implements Convertible
{
    public final Observable source;

    public ConvertibleObservable(final Observable source)
    {
        this.source = source;
    }

    @Override
    public final Observable get()
    {
        // A new wrapper is built on every get() call, with null and false as its extra arguments.
        final SingleElementObservable mapCompletableObserver = new SingleElementObservable(this.source, null, false);
        return mapCompletableObserver;
    }

    @Override
    public final void subscribeActual(final SingleObserver singleObserver)
    {
        final TakeObserver takeObserver = new TakeObserver(singleObserver);
        this.source.subscribe(takeObserver);
    }
}
