/*
 * Compare-and-swap on an object field of a Guava AbstractFuture through Unsafe, retrying while the
 * field still holds the expected node.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCas {

  public static boolean compareAndSwapField(
      sun.misc.Unsafe unsafe,
      com.google.common.util.concurrent.AbstractFuture future,
      long offset,
      RunnableExecutorNode expect,
      RunnableExecutorNode update) {
    // Retries while the field still holds the expected value.
    do {
      if (unsafe.compareAndSwapObject(future, offset, expect, update)) {
        return true;
      }
    } while (unsafe.getObject(future, offset) == expect);
    return false;
  }
}
