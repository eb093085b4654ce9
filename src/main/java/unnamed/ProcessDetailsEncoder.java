/*
 * Firebase ObjectEncoder that serializes ProcessDetails into four named fields: processName, pid,
 * importance and defaultProcess. It adds them in that fixed order on each encode. A single
 * INSTANCE is shared, and encode casts its untyped parameters, so other types throw
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.sessions.ProcessDetails;

import java.io.IOException;

public final class ProcessDetailsEncoder implements ObjectEncoder {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    public static final FieldDescriptor processNameDescriptor = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidDescriptor;
    public static final FieldDescriptor importanceDescriptor;
    public static final FieldDescriptor defaultProcessDescriptor;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ProcessDetails details = (ProcessDetails) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(processNameDescriptor, details.getProcessName());
        context.add(pidDescriptor, details.getPid());
        context.add(importanceDescriptor, details.getImportance());
        context.add(defaultProcessDescriptor, details.isDefaultProcess());
    }
    static {
        pidDescriptor = FieldDescriptor.of("pid");
        importanceDescriptor = FieldDescriptor.of("importance");
        defaultProcessDescriptor = FieldDescriptor.of("defaultProcess");
    }
}
