/*
 * Firebase ObjectEncoder that writes a ProtoEncoderDoNotUse as a single field named clientMetrics,
 * holding the value of getClientMetrics().
 */
package unnamed;

import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientMetricsEncoder implements ObjectEncoder<ProtoEncoderDoNotUse> {
    /**
     * One stateless shared instance; the descriptor is likewise built once and reused for every
     * encode.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor clientMetricsDescriptor =
            FieldDescriptor.of("clientMetrics");

    @Override
    public void encode(ProtoEncoderDoNotUse protoEncoderDoNotUse, ObjectEncoderContext objectEncoderContext)
            throws IOException {
        // Any IOException from the context propagates to the caller.
        objectEncoderContext.add(clientMetricsDescriptor, protoEncoderDoNotUse.getClientMetrics());
    }
}
