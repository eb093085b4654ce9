/*
 * Single-method function that maps an untyped value to a Maybe.
 */
package unnamed;

public interface Mapper {
    Maybe map(Object obj);
}
