/*
 * Abstract handler with a mutable enabled flag that is false unless the constructor sets it;
 * subclasses implement handle.
 */
package unnamed;

public abstract class ConfigurableHandler {
    public boolean enabled;

    public ConfigurableHandler(boolean z) {
        this.enabled = z;
    }

    public ConfigurableHandler() {
        this.enabled = false;
    }

    public abstract void handle(String str, HandlerContext context);
}
