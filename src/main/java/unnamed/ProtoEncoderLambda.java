/*
 * Firebase ObjectEncoder whose kind selects the encoding: 0 delegates to JsonDataEncoderBuilder, 1
 * writes a Map.Entry itself, and any other value delegates to ProtobufEncoder.Builder.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.IOException;
import java.util.Map;

public final class ProtoEncoderLambda implements ObjectEncoder {
    public final int kind;

    public ProtoEncoderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch(this.kind) {
            case 0:
                JsonDataEncoderBuilder.b(value, (ObjectEncoderContext) context);
                return;
            case 1:
                // The entry becomes two fields in the context, the key under c.g and then the
                // value under c.h. value must be a Map.Entry and context must be an
                // ObjectEncoderContext.
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
                objectEncoderContext.add(com.google.firebase.encoders.proto.c.g, entry.getKey());
                objectEncoderContext.add(com.google.firebase.encoders.proto.c.h, entry.getValue());
                return;
            default:
                ProtobufEncoder.Builder.a(value, (ObjectEncoderContext) context);
                return;
        }
    }
}
