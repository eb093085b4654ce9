package unnamed;

public abstract class Defaults {
    /**
     * Shared default value built once when the class loads.
     */
    public static final KoinModuleBuilder DEFAULT_VALUE = ActivityExtensions.create(
        new ProviderDispatcher(
            22));
}
