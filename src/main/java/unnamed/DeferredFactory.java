/*
 * Defers building a NullableValue from a stored name, flag and list until call runs, creating a
 * new one on each call.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeferredFactory implements Callable {

    public final String name;
    public final boolean enabled;
    public final List items;

    public DeferredFactory(String name, boolean enabled, List items) {
        this.name = name;
        this.enabled = enabled;
        this.items = items;
    }

    @Override
    public Object call() {
        WalletProvider mode = WalletProvider.Local;
        return new NullableValue(this.name, this.enabled, this.items);
    }
}
