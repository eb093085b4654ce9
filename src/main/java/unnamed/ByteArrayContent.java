/*
 * Wraps a byte array, passed through ByteArrayUtils.copy, as content of the given container.
 */
package unnamed;

public final class ByteArrayContent extends ContentBase {
   public final byte[] data;

   public ByteArrayContent(ContentContainer container, byte[] data) {
      super(false, container);
      this.data = ByteArrayUtils.copy(data);
   }
}
