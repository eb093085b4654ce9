/*
 * ThreadPoolBase on a given ThreadFactory, plus a public sequenceNumber counter starting at zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class SequencedThreadPool extends ThreadPoolBase {

    public long sequenceNumber = 0L;

    public SequencedThreadPool(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
