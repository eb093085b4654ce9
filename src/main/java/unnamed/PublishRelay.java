/*
 * Connectable multicast source. Subscribers collect in a shared PublishState held in an atomic
 * reference, and connect subscribes that state to the upstream Effect once. Once the state has
 * terminated, late subscribers get its stored error or completion at once. remove clears the
 * reference, so a later connect or subscribe builds a fresh state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishRelay extends ObservableBase implements Subscribable {
    public final Effect upstream;
    public final AtomicReference subscribers;

    public PublishRelay(Effect effect) {
        this.upstream = effect;
        this.subscribers = new AtomicReference();
    }

    @Override
    public final void subscribeActual(Observer2 observer2) {
        PublishState state;
        // Reuse the current state or install a fresh one.
        outer:
        while (true) {
            AtomicReference atomicReference = this.subscribers;
            state = (PublishState) atomicReference.get();
            if (state != null) {
                break;
            }
            PublishState fresh = new PublishState(atomicReference);
            do {
                // A failed swap is retried only while the slot is still empty; if another thread
                // installed a state, the outer loop reads that state and uses it.
                if (atomicReference.compareAndSet(state, fresh)) {
                    state = fresh;
                    break outer;
                }
            } while (atomicReference.get() == state);
        }
        PublishInnerSubscription publishInnerSubscription = new PublishInnerSubscription(observer2, state);
        // onSubscribe runs before the observer is added, so a dispose inside it is caught by the
        // check after the add loop.
        observer2.onSubscribe(publishInnerSubscription);
        PublishInnerSubscription[] current;
        PublishInnerSubscription[] next;
        do {
            current = (PublishInnerSubscription[]) state.get();
            if (current == PublishState.TERMINATED) {
                Throwable error = state.error;
                if (error != null) {
                    observer2.onError(error);
                    return;
                }
                observer2.onComplete();
                return;
            }
            int length = current.length;
            // Copy-on-write add: with two subscribers, a new array of length 3 is built and
            // swapped in, and the step is retried if the array changed meanwhile.
            next = new PublishInnerSubscription[length + 1];
            System.arraycopy(current, 0, next, 0, length);
            next[length] = publishInnerSubscription;
        } while (!state.compareAndSet(current, next));
        if (publishInnerSubscription.isDisposed()) {
            state.remove(publishInnerSubscription);
        }
    }

    @Override
    public final void connect(Acceptor acceptor) {
        boolean z;
        PublishState state;
        // Reuse the current state unless it is missing or disposed.
        outer:
        while (true) {
            AtomicReference atomicReference = this.subscribers;
            PublishState current = (PublishState) atomicReference.get();
            // Unlike subscribeActual, this replaces a disposed state, so connecting after disposal
            // starts over.
            if (current != null && !current.isDisposed()) {
                state = current;
                break;
            }
            PublishState fresh = new PublishState(atomicReference);
            do {
                if (atomicReference.compareAndSet(current, fresh)) {
                    state = fresh;
                    break outer;
                }
            } while (atomicReference.get() == current);
        }
        AtomicBoolean atomicBoolean = state.once;
        // Only the caller that flips once from false to true subscribes upstream; later connects
        // on the same state just hand it to the acceptor.
        if (atomicBoolean.get() || !atomicBoolean.compareAndSet(false, true)) {
            z = false;
        } else {
            z = true;
        }
        try {
            // The acceptor sees the state before upstream is subscribed; if it throws, the error
            // is rethrown and upstream is not subscribed.
            acceptor.accept(state);
        } catch (Throwable th) {
            ResultKt.throwIfFatal(th);
            throw ExceptionHelper.wrapOrThrow(th);
        }
        if (z) {
            this.upstream.subscribe(state);
        }
    }

    @Override
    public final void remove(Disposable2 disposable2) {
        PublishState state = (PublishState) disposable2;
        AtomicReference atomicReference;
        do {
            atomicReference = this.subscribers;
            // Clears the reference only while it still holds this state; a newer state installed
            // meanwhile is left alone.
            if (atomicReference.compareAndSet(state, null)) {
                return;
            }
        } while (atomicReference.get() == state);
    }
}
