/*
 * Lets one class serve as seven no-argument functions over a SafeWindowLayoutComponentProvider:
 * modes 0 through 5 call c, d, g, e, a and b in that order, and any other mode falls through to f.
 * For example, mode 2 calls g, and mode 6 or -1 calls f; each result is returned unchanged.
 */
package unnamed;

import androidx.window.layout.SafeWindowLayoutComponentProvider;

import kotlin.jvm.functions.Function0;

public final class WindowLayoutCheck implements Function0 {
    public final SafeWindowLayoutComponentProvider provider;
    public final int mode;

    public WindowLayoutCheck(SafeWindowLayoutComponentProvider provider, int mode) {
        this.mode = mode;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                return SafeWindowLayoutComponentProvider.c(this.provider);
            }
            case 1: {
                return SafeWindowLayoutComponentProvider.d(this.provider);
            }
            case 2: {
                return SafeWindowLayoutComponentProvider.g(this.provider);
            }
            case 3: {
                return SafeWindowLayoutComponentProvider.e(this.provider);
            }
            case 4: {
                return SafeWindowLayoutComponentProvider.a(this.provider);
            }
            case 5: {
                return SafeWindowLayoutComponentProvider.b(this.provider);
            }
        }
        return SafeWindowLayoutComponentProvider.f(this.provider);
    }
}
