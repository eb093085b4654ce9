/*
 * Value object bundling what is needed to send one event through the data transport runtime:
 * TransportContext, transport name, Event, Transformer and Encoding. equals compares all five
 * fields, and hashCode mixes their hashes in the same order, so equal requests hash alike. Both
 * methods dereference every field directly, so a null field makes them throw NullPointerException.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

public final class SendRequest extends TransportRequestBase {

    public final TransportContext transportContext;
    public final String transportName;
    public final Event event;
    public final Transformer transformer;
    public final Encoding encoding;

    public SendRequest(
            TransportContext transportContext,
            String transportName,
            Event event,
            Transformer transformer,
            Encoding encoding) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.event = event;
        this.transformer = transformer;
        this.encoding = encoding;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SendRequest) {
            // Only another SendRequest can be equal to this one; other subtypes are never equal.
            SendRequest sr = (SendRequest) ((TransportRequestBase) o);
            TransportContext tcx = this.transportContext;
            TransportContext tcy = sr.transportContext;
            if (tcx.equals(tcy)
                    && this.transportName.equals(sr.transportName)
                    && this.event.equals(sr.event)
                    && this.transformer.equals(sr.transformer)
                    && this.encoding.equals(sr.encoding)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the context hash XOR 1000003. Then, for each later field, the running value
        // is multiplied by 1000003 and XORed with that field's hash. For a context hash of 0 the
        // start is 1000003, which is multiplied by 1000003 before the name hash is XORed in. int
        // overflow wraps silently, which is acceptable for hashing.
        return (((((this.transportContext.hashCode() ^ 1000003) * 1000003
                ^ this.transportName.hashCode())
                * 1000003
                ^ this.event.hashCode())
                * 1000003
                ^ this.transformer.hashCode())
                * 1000003)
                ^ this.encoding.hashCode();
    }

    @Override
    public final String toString() {
        return "SendRequest{transportContext="
                + transportContext
                + ", transportName="
                + transportName
                + ", event="
                + event
                + ", transformer="
                + transformer
                + ", encoding="
                + encoding
                + "}";
    }
}
