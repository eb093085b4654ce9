package unnamed;

import org.koin.core.module.Module;

public abstract class LazyOptions {

    /**
     * Built once when this class is first loaded.
     */
    public static final Module lazyValue = ColorUtils2.create(new AlertFunctionRouter(7));
}
