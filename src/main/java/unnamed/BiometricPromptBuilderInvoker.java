/*
 * Zero-argument Kotlin function bound to a BiometricPromptCompat.Builder. invoke passes the
 * builder to one of three static Builder members, chosen by selector, and returns that member's
 * result.
 */
package unnamed;

import dev.skomlach.biometric.compat.BiometricPromptCompat;

import kotlin.jvm.functions.Function0;

public final class BiometricPromptBuilderInvoker implements Function0 {
    public final BiometricPromptCompat.Builder builder;
    public final int selector;

    public BiometricPromptBuilderInvoker(BiometricPromptCompat.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 and 1 have their own cases; every other selector value, not just 2, falls to the
        // default.
        switch (this.selector) {
            case 0:
                return BiometricPromptCompat.Builder.a(this.builder);
            case 1:
                return BiometricPromptCompat.Builder.b(this.builder);
            default:
                return BiometricPromptCompat.Builder.d(this.builder);
        }
    }
}
