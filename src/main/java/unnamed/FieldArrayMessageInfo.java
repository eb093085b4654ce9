/*
 * Holds the schema data of one protobuf message for ProtoMessageInfo: the syntax, the message-set
 * flag, the parallel arrays of field offsets and field descriptors, and the default instance. The
 * arrays are stored by reference and exposed only as public fields, while the getters return the
 * other three values.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.FieldInfo;
import com.google.crypto.tink.shaded.protobuf.Internal;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.ProtoSyntax;

  public final class FieldArrayMessageInfo implements ProtoMessageInfo {

    public final MessageLite defaultInstance;
    public final int[] fieldOffsets;
    public final FieldInfo[] fieldInfos;
    public final ProtoSyntax syntax;
    public final boolean messageSetWireFormat;

    public FieldArrayMessageInfo(
        ProtoSyntax syntax,
        boolean messageSetWireFormat,
        int[] fieldOffsets,
        FieldInfo[] fieldInfos,
        Object defaultInstance) {
      this.syntax = syntax;
      this.messageSetWireFormat = messageSetWireFormat;
      this.fieldOffsets = fieldOffsets;
      this.fieldInfos = fieldInfos;
      // Internal.checkNotNull rejects a null default instance with a NullPointerException naming
      // it, so getDefaultInstance never returns null. The cast also requires a MessageLite. The
      // other arguments are not checked.
      this.defaultInstance =
          (MessageLite) Internal.checkNotNull(defaultInstance, "defaultInstance");
    }

    @Override
    public ProtoSyntax getSyntax() {
      return syntax;
    }

    @Override
    public boolean isMessageSetWireFormat() {
      return messageSetWireFormat;
    }

    @Override
    public MessageLite getDefaultInstance() {
      return defaultInstance;
    }
  }
