/*
 * An action named "init" that, when run in an ActionScope, registers an adapter around its
 * WatchlistLoop with that scope. It then installs an InitializedState on the holder that carries
 * the resulting handle and a starting value.
 */
package unnamed;

public final class InitAction extends ScopedAction {
    public final WatchlistLoop holder;
    public final Object value;

    public InitAction(WatchlistLoop watchlistLoop, Object value) {
        this.holder = watchlistLoop;
        this.value = value;
    }

    @Override // unnamed.ScopedAction
    public final String getName() {
        return "init";
    }

    @Override // unnamed.ScopedAction
    public final void execute(ActionScope scope) {
        WatchlistLoop watchlistLoop = this.holder;
        Object explicitValue = this.value;
        // The adapter link is what gets registered with the scope, and the registration that comes
        // back is wrapped in a link of its own.
        DisposableLink adapterLink = new DisposableLink(new ConsumerAdapter2(watchlistLoop, 1), null, 1);
        ScopeRegistration registration = scope.register(adapterLink);
        DisposableLink registrationLink = new DisposableLink(registration, registration, 1);
        // The handle keeps the registration link plus a group holding both links, and it is stored
        // in the new state.
        ActionHandle handle = new ActionHandle(5, registrationLink, new DisposableGroup(new Disposable3[]{registrationLink, adapterLink}));
        // The state is replaced under the holder's monitor, so code that also synchronizes on the
        // holder sees either the old state or the complete InitializedState.
        synchronized (watchlistLoop) {
            // Fall back to the holder's own initial value when none was supplied
            Object initial = explicitValue == null ? watchlistLoop.initialValue : explicitValue;
            watchlistLoop.state = new InitializedState(watchlistLoop, handle, initial);
        }
    }
}
