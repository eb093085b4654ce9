/*
 * Keeps every signal in arrival order, with a completion or error marker last, and replays the
 * list to each reader from that reader's saved position. count rises only after an element has
 * been appended.
 */
package unnamed;

import java.util.ArrayList;

public final class ReplayList extends ArrayList implements ReplayStore {
    private static final long serialVersionUID = 7063189396499112664L;
    public volatile int count;

    public ReplayList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final void onNext(Object value) {
        this.add(value);
        count++;
    }

    @Override
    public final void onSubscribe(ReplayCursor rp) {
        // Another pass is running: mark it missed and let that pass loop again.
        synchronized (rp) {
            if (rp.emitting) {
                rp.missed = true;
                return;
            }
            rp.emitting = true;
        }

        SignalConsumer s = rp.downstream;
        // Each pass emits from the saved index (0 at first) until r items have gone out or count
        // is reached. For example, index 2, count 5 and r 2 emit items 2 and 3 and save index 4.
        while (!rp.isDisposed()) {
            int n = count;
            Integer idx = (Integer) rp.index;
            int i = idx != null ? idx : 0;

            long r = rp.get();
            long e = 0L;

            while (e != r && i < n) {
                Object o = get(i);
                try {
                    // Terminal markers end the replay and never reach onNext.
                    if (o == NotificationLite.COMPLETE) {
                        s.onComplete();
                        return;
                    } else if (o instanceof ErrorNotification) {
                        s.onError(((ErrorNotification) o).error);
                        return;
                    }

                    s.onNext(o);

                    if (rp.isDisposed()) {
                        return;
                    }
                } catch (Throwable t) {
                    ErrorUtils.throwIfFatal(t);
                    rp.dispose();
                    if (!(o instanceof ErrorNotification)) {
                        if (o == NotificationLite.COMPLETE) return;
                        s.onError(t);
                    }
                    return;
                }

                i++;
                e++;
            }

            if (e != 0L) {
                rp.index = i;
                if (r != Long.MAX_VALUE) {
                    AppContextHolder.produced(rp, e);
                }
            }

            // Exits only if no overlapping call set missed during this pass; otherwise it clears
            // the flag and loops again.
            synchronized (rp) {
                if (!rp.missed) {
                    rp.emitting = false;
                    return;
                }
                rp.missed = false;
            }
        }
    }

    @Override
    public final void complete() {
        this.add(NotificationLite.COMPLETE);
        count++;
    }

    @Override
    public final void error(Throwable e) {
        this.add(new ErrorNotification(e));
        count++;
    }
}
