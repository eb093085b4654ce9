/*
 * Runnable that defers one of four static callbacks on a BiometricPromptApi28Impl. An int kind
 * fixed at construction picks the callback, so one class serves several purposes.
 */
package unnamed;

import dev.skomlach.biometric.compat.impl.BiometricPromptApi28Impl;
import dev.skomlach.biometric.compat.impl.BiometricPromptApi28Impl$authCallback$1;

public final class BiometricCallbackRunnable implements Runnable {
    public final int kind;
    public final BiometricPromptApi28Impl impl;

    public BiometricCallbackRunnable(BiometricPromptApi28Impl biometricPromptApi28Impl, int i) {
        this.kind = i;
        this.impl = biometricPromptApi28Impl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        BiometricPromptApi28Impl biometricPromptApi28Impl = this.impl;
        // Kinds 0 and 1 call the impl's own static b and d. Kind 2 calls b on the authCallback
        // class. Any other value, such as 3 or -1, falls to the default and calls that class's d.
        switch (i) {
            case 0:
                BiometricPromptApi28Impl.b(biometricPromptApi28Impl);
                return;
            case 1:
                BiometricPromptApi28Impl.d(biometricPromptApi28Impl);
                return;
            case 2:
                BiometricPromptApi28Impl$authCallback$1.b(biometricPromptApi28Impl);
                return;
            default:
                BiometricPromptApi28Impl$authCallback$1.d(biometricPromptApi28Impl);
                return;
        }
    }
}
