/*
 * Mutable tag, offset and value slots used during parsing, beside an extension registry that must
 * be supplied.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public  final class ParserState {
    public final ExtensionRegistryLite extensionRegistry;
   public int tag;
   public long offset;
   public Object value;

   public ParserState( ExtensionRegistryLite extensionRegistry) {
      // A null registry fails at construction with NullPointerException.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      }
      this.extensionRegistry = extensionRegistry;
   }

}
