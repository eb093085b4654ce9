/*
 * Static definitions created when the class initializes. They are three named qualifiers and one
 * Koin module, built from a WatchlistDispatchFunction constructed with 29.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class WidgetDefinitions {

    /**
     * The string names passed to named must stay unique, so that definitions registered under each
     * qualifier do not clash.
     */
    public static final ValueWrapper2 widgetQualifier = ColorUtils2.named("widget");

    public static final ValueWrapper2 smallWidgetQualifier = ColorUtils2.named("smallWidget");

    public static final ValueWrapper2 smallBigQualifier = ColorUtils2.named("smallBig");

    public static final Module widgetModule = ColorUtils2.module(new WatchlistDispatchFunction(29));
}
