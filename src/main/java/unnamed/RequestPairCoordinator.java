/*
 * Runs a primary request and, if it fails, an alternate one, presenting the pair as one Request to
 * an optional parent NodeTree. All state changes happen under the shared lock object. begin starts
 * only the primary; insert with the primary marks it failed and starts the alternate; add records
 * success and tells the parent. The pair counts as complete when either request succeeded, and as
 * running while either runs.
 */
package unnamed;

// States: 1 running, 2 paused, 3 cleared, 4 succeeded, 5 failed.
public final class RequestPairCoordinator implements NodeTree, Request {
    public final Object lock;
    public final NodeTree parent;
    public volatile Request primary;
    public volatile Request alternate;
    /**
     * Both states start at 3, so a new coordinator reports isCleared true until begin is called.
     */
    public int primaryState = 3;
    public int alternateState = 3;

    public RequestPairCoordinator(Object obj, NodeTree nodeTree) {
        this.lock = obj;
        this.parent = nodeTree;
    }

    @Override
    public final boolean isEmpty() {
        boolean result;
        synchronized (this.lock) {
            result = this.primary.isEmpty() || this.alternate.isEmpty();
        }
        return result;
    }

    @Override
    public final boolean isCleared() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 3 && this.alternateState == 3;
        }
        return result;
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        if (!(request instanceof RequestPairCoordinator)) {
            return false;
        }
        RequestPairCoordinator requestPairCoordinator = (RequestPairCoordinator) request;
        // Compares pairwise without taking the lock, and only against another coordinator: primary
        // against primary and alternate against alternate.
        return this.primary.isEquivalentTo(requestPairCoordinator.primary) && this.alternate.isEquivalentTo(requestPairCoordinator.alternate);
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.primaryState = 3;
            this.primary.clear();
            // The primary is cleared every time, the alternate only if it left state 3, so
            // clearing twice calls alternate.clear once.
            if (this.alternateState != 3) {
                this.alternateState = 3;
                this.alternate.clear();
            }
        }
    }

    @Override
    public final void add(Request request) {
        synchronized (this.lock) {
            // A request that is neither primary nor alternate changes no state but still triggers
            // the parent notification.
            if (request.equals(this.primary)) {
                this.primaryState = 4;
            } else if (request.equals(this.alternate)) {
                this.alternateState = 4;
            }
            NodeTree nodeTree = this.parent;
            if (nodeTree != null) {
                nodeTree.add(this);
            }
        }
    }

    @Override
    public final boolean contains(Request request) {
        boolean result;
        synchronized (this.lock) {
            NodeTree nodeTree = this.parent;
            if (nodeTree == null || nodeTree.contains(this)) {
                // While the primary has not failed, only the primary matches. After it failed,
                // only the alternate matches, and only once it has succeeded or failed. For
                // example, primaryState 5 and alternateState 4 with the alternate as argument
                // gives true; the same with alternateState 1 gives false.
                if (this.primaryState != 5 ? !request.equals(this.primary) : !request.equals(this.alternate) || (this.alternateState != 4 && this.alternateState != 5)) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final boolean remove(Request request) {
        boolean result;
        synchronized (this.lock) {
            NodeTree nodeTree = this.parent;
            // With no parent, removal is always allowed.
            result = nodeTree == null || nodeTree.remove(this);
        }
        return result;
    }

    @Override
    public final boolean isAttached(Request request) {
        synchronized (this.lock) {
            NodeTree nodeTree = this.parent;
            boolean result = true;
            if (nodeTree != null && !nodeTree.isAttached(this)) {
                result = false;
            }
            // Only the primary can be attached; the alternate always yields false here.
            return result && request.equals(this.primary);
        }
    }

    @Override
    public final NodeTree getRoot() {
        NodeTree root;
        synchronized (this.lock) {
            NodeTree nodeTree = this.parent;
            root = nodeTree != null ? nodeTree.getRoot() : this;
        }
        return root;
    }

    @Override
    public final void insert(Request request) {
        synchronized (this.lock) {
            // A failed alternate means the whole pair failed, so only that case is passed on to
            // the parent.
            if (request.equals(this.alternate)) {
                this.alternateState = 5;
                NodeTree nodeTree = this.parent;
                if (nodeTree != null) {
                    nodeTree.insert(this);
                }
                return;
            }
            // Any other request is treated as the primary failing; the alternate is started unless
            // it is already running.
            this.primaryState = 5;
            if (this.alternateState != 1) {
                this.alternateState = 1;
                this.alternate.begin();
            }
        }
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            if (this.primaryState != 1) {
                this.primaryState = 1;
                this.primary.begin();
            }
        }
    }

    @Override
    public final boolean isComplete() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 4 || this.alternateState == 4;
        }
        return result;
    }

    @Override
    public final boolean isRunning() {
        boolean result;
        synchronized (this.lock) {
            result = this.primaryState == 1 || this.alternateState == 1;
        }
        return result;
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            if (this.primaryState == 1) {
                this.primaryState = 2;
                this.primary.pause();
            }
            if (this.alternateState == 1) {
                this.alternateState = 2;
                this.alternate.pause();
            }
        }
    }
}
