/*
 * A Guava ListenableFuture type that adds no methods of its own.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult extends ListenableFuture {
}
