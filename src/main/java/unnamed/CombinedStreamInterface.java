/*
 * Joins `StreamInterface` and `Disposable2` into one type, adding no members.
 */
package unnamed;

public interface CombinedStreamInterface extends StreamInterface, Disposable2 {
}
