/*
 * Writes a DataCollectionStatus into an ObjectEncoderContext as three named fields. The field
 * descriptors are created once at class load and shared through the single INSTANCE, so every call
 * reuses the same descriptors.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.sessions.DataCollectionStatus;

import java.io.IOException;

public final class DataCollectionStatusEncoder implements ObjectEncoder {
   public static final DataCollectionStatusEncoder INSTANCE = new DataCollectionStatusEncoder();
   public static final FieldDescriptor performanceDescriptor = FieldDescriptor.of("performance");
   public static final FieldDescriptor crashlyticsDescriptor = FieldDescriptor.of("crashlytics");
   public static final FieldDescriptor sessionSamplingRateDescriptor = FieldDescriptor.of("sessionSamplingRate");

   public DataCollectionStatusEncoder() {
      super();
   }

   @Override
   public final void encode(Object value, Object objectEncoderContext) throws IOException {
      // Both arguments are cast without checks, so a value or context of another type throws
      // ClassCastException. Fields are always added in the order performance, crashlytics,
      // sessionSamplingRate.
      DataCollectionStatus status = (DataCollectionStatus)value;
      ObjectEncoderContext context = (ObjectEncoderContext)objectEncoderContext;
      context.add(performanceDescriptor, status.getPerformance());
      context.add(crashlyticsDescriptor, status.getCrashlytics());
      context.add(sessionSamplingRateDescriptor, status.getSessionSamplingRate());
   }
}
