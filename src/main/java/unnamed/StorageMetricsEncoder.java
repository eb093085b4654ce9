/*
 * Encodes a StorageMetrics object by adding its current and maximum cache sizes to an
 * ObjectEncoderContext, under named fields with proto tags 1 and 2.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {

    /**
     * Holds no state, so one shared instance serves every encode call.
     */
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    public static final FieldDescriptor currentCacheSizeBytesField =
            EncoderSupport.withProtoTag(1,
                    FieldDescriptor.builder("currentCacheSizeBytes"));

    public static final FieldDescriptor maxCacheSizeBytesField =
            EncoderSupport.withProtoTag(2,
                    FieldDescriptor.builder("maxCacheSizeBytes"));

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both arguments are cast without checks; anything other than a StorageMetrics and an
        // ObjectEncoderContext throws ClassCastException.
        StorageMetrics storageMetrics = (StorageMetrics) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(
                currentCacheSizeBytesField,
                storageMetrics.getCurrentCacheSizeBytes());
        objectEncoderContext.add(
                maxCacheSizeBytesField,
                storageMetrics.getMaxCacheSizeBytes());
    }
}
