/*
 * Adapts a Callable to Guava's AsyncCallable. call runs the callable on the calling thread and
 * wraps its result in an already-completed future. An exception thrown by the callable escapes
 * call itself.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

@SuppressWarnings("ALL")
public final class ImmediateAsyncCallable implements AsyncCallable{public final Callable callable;public ImmediateAsyncCallable(final Callable callable){this.callable=callable;}@Override public final ListenableFuture call() throws Exception{return Futures.immediateFuture(this.callable.call());}@Override public final String toString(){return this.callable.toString();}}
