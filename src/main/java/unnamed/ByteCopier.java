/*
 * Single-method contract that returns bytes taken from an offset and length of an array.
 */
package unnamed;

public interface ByteCopier {
    byte[] copyFrom(byte[] bytes, int offset, int length);
}
