package unnamed;

/**
 * Synchronized disposable consumer.
 */
public final class SynchronizedDisposableConsumer implements DisposableConsumer {
    /**
     * Both methods lock on this object, so dispose cannot overlap accept.
     */
    public final Disposable3 disposable;

    /**
     * Instantiates a new Synchronized disposable consumer.
     *
     * @param disposable the disposable
     */
    public SynchronizedDisposableConsumer(Disposable3 disposable) {
        this.disposable = disposable;
    }

    @Override
    public synchronized void accept(Object value) {
        // nothing
    }

    @Override
    public synchronized void dispose() {
        disposable.dispose();
    }
}
