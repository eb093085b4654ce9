/*
 * Captures the five arguments of a fingerprint authentication request so they can be run later as
 * a Runnable. run forwards all of them, unchanged and in the same order, to one of two static
 * methods on the fingerprint module's authenticate callback class, chosen by kind.
 */
package unnamed;

import androidx.core.os.CancellationSignal;

import dev.skomlach.biometric.compat.BiometricCryptoObject;
import dev.skomlach.biometric.compat.engine.core.interfaces.AuthenticationListener;
import dev.skomlach.biometric.compat.engine.core.interfaces.RestartPredicate;
import dev.skomlach.biometric.compat.engine.internal.fingerprint.FlymeFingerprintModule;
import dev.skomlach.biometric.compat.engine.internal.fingerprint.FlymeFingerprintModule$authenticate$callback$1;

public final class FlymeAuthRunnable implements Runnable {
    public final int kind;
    public final FlymeFingerprintModule module;
    public final BiometricCryptoObject cryptoObject;
    public final CancellationSignal signal;
    public final AuthenticationListener listener;
    public final RestartPredicate predicate;

    /**
     * No field changes after construction, so repeated runs make the same call with the same
     * objects.
     */
    public FlymeAuthRunnable(
            FlymeFingerprintModule module,
            BiometricCryptoObject cryptoObject,
            CancellationSignal signal,
            AuthenticationListener listener,
            RestartPredicate predicate,
            int kind
    ) {
        this.kind = kind;
        this.module = module;
        this.cryptoObject = cryptoObject;
        this.signal = signal;
        this.listener = listener;
        this.predicate = predicate;
    }

    @Override
    public final void run() {
        int kind = this.kind;

        FlymeFingerprintModule fingerprintModule;
        BiometricCryptoObject crypto;
        CancellationSignal cancellationSignal;
        AuthenticationListener authListener;
        RestartPredicate restartPredicate;
        switch (kind) {
            // Only kind 0 reaches b; every other value, negatives included, goes to a. The default
            // label is written first, but the switch still matches case 0 before falling back to
            // it.
            default:
                fingerprintModule = this.module;
                crypto = this.cryptoObject;
                cancellationSignal = this.signal;
                authListener = this.listener;
                restartPredicate = this.predicate;
                FlymeFingerprintModule$authenticate$callback$1.a(fingerprintModule, crypto, cancellationSignal, authListener, restartPredicate);
                break;
            // The locals mirror the fields one for one and add no checks, so null fields are
            // passed on as they are.
            case 0:
                fingerprintModule = this.module;
                crypto = this.cryptoObject;
                cancellationSignal = this.signal;
                authListener = this.listener;
                restartPredicate = this.predicate;
                FlymeFingerprintModule$authenticate$callback$1.b(fingerprintModule, crypto, cancellationSignal, authListener, restartPredicate);
        }

    }
}
