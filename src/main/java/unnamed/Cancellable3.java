/*
 * Single-method contract for stopping work an implementer has in progress.
 */
package unnamed;

public interface Cancellable3 {

    void cancel();
}
