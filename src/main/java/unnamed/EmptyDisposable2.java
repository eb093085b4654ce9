/*
 * Disposable whose dispose does nothing and which always reports not disposed.
 */
package unnamed;

public final class EmptyDisposable2 implements Disposable2 {
    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return false;
    }
}
