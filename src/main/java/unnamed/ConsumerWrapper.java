/*
 * Packs one deferred write or observer call into an IOConsumer. The constructor fixes a source
 * object, a start offset, a length and an id, and accept later passes that slice and the state it
 * receives to a static helper. The id decides both how actionArg is cast and which helper runs, so
 * each id must be paired with the matching source type or accept throws ClassCastException. Ids 0
 * to 2 expect a Writer as state, and any other id expects an ObservableInputStream.Observer.
 */
package unnamed;

import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class ConsumerWrapper implements IOConsumer {
    public final int id;
    public final Object actionArg;
    public final int fromIndex;
    public final int length;

    public ConsumerWrapper(Object actionArg, int fromIndex, int length, int id) {
        this.id = id;
        this.actionArg = actionArg;
        this.fromIndex = fromIndex;
        this.length = length;
    }

    @Override
    public final void accept(Object state) {
        // Example: id 1 with a char[] source, fromIndex 2 and length 3 passes the buffer, 2, 3 and
        // the Writer to FilterCollectionWriter.r.
        switch (this.id) {
            case 0:
                CharSequence text = (CharSequence) this.actionArg;
                int length = this.length;
                FilterCollectionWriter.k(text, this.fromIndex, length, (Writer) state);
                return;
            case 1:
                char[] buffer = (char[]) this.actionArg;
                int length2 = this.length;
                FilterCollectionWriter.r(buffer, this.fromIndex, length2, (Writer) state);
                return;
            case 2:
                String text2 = (String) this.actionArg;
                int length3 = this.length;
                FilterCollectionWriter.p(text2, this.fromIndex, length3, (Writer) state);
                return;
            // Every id other than 0, 1 and 2 lands here, so actionArg must be a byte[].
            default:
                byte[] bytes = (byte[]) this.actionArg;
                int length4 = this.length;
                ObservableInputStream.k(bytes, this.fromIndex, length4, (ObservableInputStream.Observer) state);
                return;
        }
    }

    @Override
    public final IOConsumer andThen(IOConsumer consumer) {
        int i = this.id;
        return org.apache.commons.io.function.f.a(this, consumer);
    }

    @Override
    public final Consumer asConsumer() {
        // Each branch makes the same f.b(this) call, so the id does not change the result.
        switch (this.id) {
            case 0:
                return org.apache.commons.io.function.f.b(this);
            case 1:
                return org.apache.commons.io.function.f.b(this);
            case 2:
                return org.apache.commons.io.function.f.b(this);
            default:
                return org.apache.commons.io.function.f.b(this);
        }
    }
}
