package unnamed;

import org.koin.core.module.Module;

/**
 * Koin qualifiers and the module that registers widget dependencies.
 */
public abstract class WidgetDefinitions {

    /**
     * The qualifier strings must match those used where the dependencies are resolved.
     */
    public static final ValueWrapper2 widgetQualifier = KoinBuilders.qualifierOf("widget");

    public static final ValueWrapper2 smallWidgetQualifier = KoinBuilders.qualifierOf("smallWidget");

    public static final ValueWrapper2 smallBigQualifier = KoinBuilders.qualifierOf("smallBig");

    public static final Module widgetModule = KoinBuilders.moduleOf(new WatchlistDispatchFunction(29));
}
