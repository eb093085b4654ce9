/*
 * Runnable that holds a BiometricPromptCompat and one of its start-auth callback objects, and when
 * run passes both to one of two static methods of the callback class, chosen by kind.
 */
package unnamed;

import dev.skomlach.biometric.compat.BiometricPromptCompat;
import dev.skomlach.biometric.compat.BiometricPromptCompat$startAuth$authTask$1$callback$1;

public final class BiometricAuthRunnable implements Runnable {

    public final int kind;
    public final BiometricPromptCompat compat;
    public final BiometricPromptCompat$startAuth$authTask$1$callback$1 callback;

    public BiometricAuthRunnable(BiometricPromptCompat compat, BiometricPromptCompat$startAuth$authTask$1$callback$1 callback, int kind) {
        this.kind = kind;
        this.compat = compat;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches j; every other kind value, negative ones included, goes to k.
        switch (this.kind) {
            case 0:
                BiometricPromptCompat$startAuth$authTask$1$callback$1.j(this.compat, this.callback);
                return;
            default:
                BiometricPromptCompat$startAuth$authTask$1$callback$1.k(this.compat, this.callback);
                return;
        }
    }
}
