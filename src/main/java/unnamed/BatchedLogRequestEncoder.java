/*
 * Firebase ObjectEncoder that writes a BatchedLogRequest as a single field, logRequest, holding
 * the request's list of log requests. The shared INSTANCE and the static descriptor are reused
 * across calls. encode casts its untyped arguments, so other argument types throw
 * ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BatchedLogRequestEncoder implements ObjectEncoder {
    public static final BatchedLogRequestEncoder INSTANCE = new BatchedLogRequestEncoder();
    public static final FieldDescriptor logRequestDescriptor = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        BatchedLogRequest request = (BatchedLogRequest) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(logRequestDescriptor, request.getLogRequests());
    }
}
