/*
 * Keeps the array returned by ByteUtils.copy for its input, passing true to the superclass.
 */
package unnamed;

public final class ShortArrayBuffer extends ConfigurableHandler {
    public final short[] values;

    public ShortArrayBuffer(short[] values) {
        super(true);
        this.values = ByteUtils.copy(values);
    }
}
