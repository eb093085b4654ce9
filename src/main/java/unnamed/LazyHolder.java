package unnamed;

import org.koin.core.module.Module;

public abstract class LazyHolder {
    /**
     * Built once when the class is first loaded.
     */
    public static final Module lazyValue = ColorUtils2.create(new ErrorLogger(2));
}
