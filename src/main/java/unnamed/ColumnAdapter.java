/*
 * Declares a two-way conversion of a value, where encode goes one way and decode goes back.
 */
package unnamed;

public interface ColumnAdapter {
    Object decode(Object obj);

    Object encode(Object obj);
}
