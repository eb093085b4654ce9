/*
 * Stores values in a singly linked chain of five-slot arrays, four slots for values and the last
 * pointing to the next array, and replays or scans them from head in insertion order. add appends
 * at tail using index, replayTo and anyMatch walk from head, and a null slot marks the end of
 * stored data, so null itself cannot be stored as a value.
 */
package unnamed;

public final class LinkedBuffer {

    /**
     * Both branches allocate the same first chunk, so kind makes no difference here; head and tail
     * start as one array.
     */
    public LinkedBuffer(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            default:
                Object[] buffer = new Object[5];

                this.tail = (buffer);

                this.head = (buffer);
                break;
        }
    }

    /**
     * Never moved, so everything added since construction stays reachable for replay.
     */
    public final Object[] head;
    public int index;
    public final int kind;
    public Object[] tail;

    public boolean replayTo(SubscriberSink subscriber) {
        Object[] buffer = this.head;
        for (; ; ) {
            if (buffer == null) {
                return false;
            }
            int i = 0;
            // Slot 4 is the link, so only slots 0 to 3 hold values.
            for (; i < 4; i++) {
                Object o = buffer[i];
                // A null slot ends the data in this chunk; a completion or error marker ends the
                // whole replay and returns true without reading further slots.
                if (o == null) {
                    break;
                } else if (o == NotificationLite.COMPLETE) {
                    subscriber.onComplete();
                    return true;
                } else if (o instanceof ErrorNotification) {
                    subscriber.onError(((ErrorNotification) o).error);
                    return true;
                } else if (o instanceof SubscriptionNotification) {
                    subscriber.onSubscribe(((SubscriptionNotification) o).upstream);
                } else {
                    subscriber.onNext(o);
                }
            }
            // If this chunk was not full its link is still null, so the next pass returns false,
            // meaning no terminal marker was stored.
            buffer = (Object[]) buffer[4];
        }
    }

    public final void add(Object value) {
        switch (this.kind) {
            case 1: 
                int i = this.index;
                // With four values in tail, a new chunk is linked through slot 4 before writing;
                // for example the fifth add lands in slot 0 of the second chunk and leaves index
                // at 1.
                if (i == 4) {
                    Object[] _buffer = new Object[5];
                    this.tail[4] = _buffer;
                    this.tail = (_buffer);
                    i = 0;
                }
                this.tail[i] = value;
                this.index = (i + 1);
                break;
            default:
                int i2 = this.index;
                if (i2 == 4) {
                    Object[] _buffer = new Object[5];

                    this.tail[4] = _buffer;
                    i2 = 0;
                    this.tail = _buffer;
                }
                this.tail[i2] = value;
                this.index = i2 + 1;
        }
    }

    /**
     * Stops at the first value the predicate accepts; nothing is returned, so callers learn the
     * outcome only through the predicate's own side effects.
     */
    public void anyMatch(ValuePredicate predicate) {
        for (Object[] buffer = this.head; buffer != null; buffer = (Object[]) buffer[4]) {
            for (int i = 0; i < 4; i++) {
                Object t = buffer[i];
                if (t == null) {
                    break;
                }
                if (predicate.test(t)) {
                    return;
                }
            }
        }
    }
}
