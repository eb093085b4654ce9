/*
 * Single that subscribes its upstream with an observer picked by mode. Mode 0 wraps the downstream
 * in a TaggedHolder with tag 14, and any other value except 1 uses tag 16. Mode 1 wraps the
 * downstream in an AcceptorObserver together with the helper.
 */
package unnamed;

import io.reactivex.Single;

public final class SourceSubscriber extends Single {
    public final int mode;
    public final Single upstream;
    public final Acceptor helper;

    public SourceSubscriber(Single flowable, Acceptor helper, int i) {
        this.mode = i;
        this.upstream = flowable;
        this.helper = helper;
    }

    @Override
    public final void subscribeActual(Cancellable2 downstream) {
        switch (this.mode) {
            case 0:
                // The TaggedHolder branches do not use helper.
                this.upstream.subscribe(new TaggedHolder(14, this, false, downstream));
                return;
            case 1:
                this.upstream.subscribe(new AcceptorObserver(downstream, this.helper));
                return;
            default:
                this.upstream.subscribe(new TaggedHolder(16, this, false, downstream));
                return;
        }
    }
}
