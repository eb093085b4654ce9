/*
 * Function0 that, on each invoke, returns SafeWindowExtensionsProvider.a applied to the stored
 * provider for kind 0 and SafeWindowExtensionsProvider.b for any other kind, so one class covers
 * both suppliers.
 */
package unnamed;

import androidx.window.SafeWindowExtensionsProvider;

import kotlin.jvm.functions.Function0;

public final class WindowExtensionsSupplier implements Function0 {

    public final int kind;
    public final SafeWindowExtensionsProvider provider;

    public WindowExtensionsSupplier(SafeWindowExtensionsProvider provider, int kind) {

        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case     0:

                return SafeWindowExtensionsProvider.a(this.provider);

            default:

                return SafeWindowExtensionsProvider.b(this.provider);

        }
    }
}
