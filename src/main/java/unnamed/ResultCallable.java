/*
 * Callable subtype that declares no methods of its own.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface ResultCallable extends Callable {
}
