/*
 * Loading this class first calls get on the tracer provider holder, then sets ENABLED to true.
 */
package unnamed;

public class ConfigurationFlags implements TracerProviderHolder {
    public static final boolean ENABLED;

    static {
        ExtendedTracerProviderHolder.INSTANCE.get();
        ENABLED = true;
    }
}
