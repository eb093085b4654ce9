/*
 * Packs an AuthCallback and its SoterFaceUnlockModule into a Runnable that later calls one of four
 * static AuthCallback methods. The value of kind chooses the method.
 */
package unnamed;

import dev.skomlach.biometric.compat.engine.internal.face.soter.SoterFaceUnlockModule;

public final class FaceAuthRunnable implements Runnable {

    public final int kind;
    public final SoterFaceUnlockModule.AuthCallback callback;
    public final SoterFaceUnlockModule module;

    /**
     * The two constructors differ only in argument order. Callers that put the callback first and
     * callers that put the module first both build the same state.
     */
    public FaceAuthRunnable(SoterFaceUnlockModule.AuthCallback callback, SoterFaceUnlockModule module, int transformed) {
        this.kind = transformed;
        this.callback = callback;
        this.module = module;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 call d, a and c. Any other value calls b. Each call receives the
        // callback first and the module second.
        switch (kind) {
            case 0:
                SoterFaceUnlockModule.AuthCallback.d(callback, module);
                break;
            case 1:
                SoterFaceUnlockModule module2 = module;
                SoterFaceUnlockModule.AuthCallback.a(callback, module2);
                break;
            case 2:
                SoterFaceUnlockModule module3 = module;
                SoterFaceUnlockModule.AuthCallback.c(callback, module3);
                break;
            default:
                SoterFaceUnlockModule.AuthCallback.b(callback, module);
                break;
        }
    }

    public FaceAuthRunnable(SoterFaceUnlockModule module, SoterFaceUnlockModule.AuthCallback callback, int transformed) {
        this.kind = transformed;
        this.module = module;
        this.callback = callback;
    }
}
