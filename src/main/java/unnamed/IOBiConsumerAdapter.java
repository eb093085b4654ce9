/*
 * Adapts an IOBiConsumer to java.util.function.BiConsumer: accept hands the consumer and both
 * arguments to one of three static helpers chosen by kind.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOStream;

public final class IOBiConsumerAdapter implements BiConsumer {

    public final IOBiConsumer consumer;
    public final int kind;

    public IOBiConsumerAdapter(IOBiConsumer consumer, int kind) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public void accept(Object o, Object o2) {
        switch (kind) {
            case 0:
                org.apache.commons.io.function.e.d(consumer, o, o2);
                break;
            case 1:
                IOStream.P(consumer, o, o2);
                break;
            // Every kind other than 0 and 1, negatives included, lands here.
            default:
                IOStream.O(consumer, o, o2);
        }
    }
}
