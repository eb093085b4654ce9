/*
 * Compare-and-set on an object field that retries while the swap fails but the field still holds
 * the expected value.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeOps {

    public static boolean compareAndSetRetrying(Unsafe unsafe, com.google.common.util.concurrent.d target, long offset, Object expect, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expect, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expect);
        return false;
    }

}
