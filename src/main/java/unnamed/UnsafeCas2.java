package unnamed;

import com.google.common.util.concurrent.d;

import sun.misc.Unsafe;

/**
 * Returns false only once the field holds some other value, so a CAS that fails while the field
 * still matches is simply tried again.
 */
@SuppressWarnings("ALL")
public abstract class UnsafeCas2{/* Retries the swap as long as the field still holds the expected value. */public static boolean compareAndSetField(final Unsafe unsafe,final d target,final long offset,final FutureNode currentValue,final FutureNode newValue){do{if(unsafe.compareAndSwapObject(target,offset,currentValue,newValue)){return true;}}while(unsafe.getObject(target,offset)==currentValue);return false;}}
