/*
 * Immutable TransportContext holding a backend name, optional extras bytes and a priority, with
 * value equality against any TransportContext.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Arrays;

public final class AutoTransportContext extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public AutoTransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) obj;
            if (this.backendName.equals(transportContext.getBackendName())) {
                // For this class the extras field is read directly; other subclasses go through
                // getExtras. Arrays.equals compares contents, so two contexts with separate but
                // equal byte arrays match, and two null extras match too.
                byte[] extras = transportContext instanceof AutoTransportContext ? ((AutoTransportContext) transportContext).extras : transportContext.getExtras();
                if (Arrays.equals(this.extras, extras) && this.priority.equals(transportContext.getPriority())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String getBackendName() {
        return this.backendName;
    }

    @Override
    public final byte[] getExtras() {
        return this.extras;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final int hashCode() {
        // Mixes the three parts with the multiplier 1000003, hashing extras by content so it stays
        // consistent with equals; null extras hash as 0.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }
}
