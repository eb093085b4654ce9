/*
 * Defers one of five static AuthCallback calls so it can run later as a Runnable, each call given
 * the stored callback and module. kind picks the call: 0 goes to a, 1 to b, 2 to e, 3 to c, and
 * any other value to d.
 */
package unnamed;

import dev.skomlach.biometric.compat.engine.internal.iris.samsung.SamsungIrisUnlockModule;

public final class IrisCallbackRunnable implements Runnable {
    public final int kind;
    public final SamsungIrisUnlockModule.AuthCallback callback;
    public final SamsungIrisUnlockModule module;

    public IrisCallbackRunnable(SamsungIrisUnlockModule.AuthCallback authCallback, SamsungIrisUnlockModule samsungIrisUnlockModule, int i) {
        this.kind = i;
        this.callback = authCallback;
        this.module = samsungIrisUnlockModule;
    }

    /**
     * Takes the same three values as the other constructor in a different order and yields
     * identical state.
     */
    public IrisCallbackRunnable(SamsungIrisUnlockModule samsungIrisUnlockModule, SamsungIrisUnlockModule.AuthCallback authCallback, int i) {
        this.kind = i;
        this.module = samsungIrisUnlockModule;
        this.callback = authCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SamsungIrisUnlockModule.AuthCallback.a(this.callback, this.module);
                return;
            case 1:
                SamsungIrisUnlockModule.AuthCallback.b(this.callback, this.module);
                return;
            case 2:
                SamsungIrisUnlockModule.AuthCallback.e(this.callback, this.module);
                return;
            case 3:
                SamsungIrisUnlockModule.AuthCallback.c(this.callback, this.module);
                return;
            // Kind 4 and up, and any negative kind, all land here.
            default:
                SamsungIrisUnlockModule.AuthCallback.d(this.callback, this.module);
                return;
        }
    }
}
