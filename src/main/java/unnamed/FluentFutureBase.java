/*
 * Abstract Guava FluentFuture that also implements ListenableResult and declares no members of its
 * own.
 */
package unnamed;

import com.google.common.util.concurrent.FluentFuture;

public abstract class FluentFutureBase extends FluentFuture implements ListenableResult {
}
