package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.Lazy_androidKt;

public abstract class LazyLayoutKeys {

    /** Default implementation, that returns null. */
    public static Object itemKey(LazyLayoutItemProvider itemProvider, int index) {
        return null;
    }

    /** Default implementation, that returns -1. */
    public static int indexOfKey(LazyLayoutItemProvider itemProvider, Object key) {
        return -1;
    }

    /** Default key based on the integer index. */
    public static Object defaultKey(LazyLayoutItemProvider itemProvider, int index) {
        return Lazy_androidKt.getDefaultLazyLayoutKey(index);
    }
}
