/*
 * Two-argument function over untyped objects that returns an untyped result.
 */
package unnamed;

public interface BinaryFunction {
    Object apply(Object obj, Object obj2);
}
