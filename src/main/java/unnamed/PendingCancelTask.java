/*
 * Cancellation callback that removes its key from the owner's pendingRequests while holding that
 * map's lock, then disposes the request.
 */
package unnamed;

public final class PendingCancelTask implements Cancellable3 {
    public final String key;
    public final Disposable request;
    public final ResponseCache owner;

    public PendingCancelTask(ResponseCache owner, Disposable request, String key) {
        this.owner = owner;
        this.request = request;
        this.key = key;
    }

    @Override
    public final void cancel() {
        ResponseCache owner = this.owner;
        Disposable request = this.request;
        String key = this.key;
        synchronized (owner.pendingRequests) {
            owner.pendingRequests.remove(key);
        }

        // Disposal runs after the lock is released, so the map is not held while the request is
        // disposed.
        DisposableHelper.dispose(request);
    }
}
