/*
 * Runnable that, when run, passes the stored manager, key, two AreaShapeList callbacks and two
 * ints to the static a method of one of two face-recognition callback classes. kind 0 casts the
 * manager to the first imported manager class and calls that class's callback; any other kind uses
 * the second. The manager is held as Object, so a kind that does not match the stored manager's
 * type throws ClassCastException inside run.
 */
package unnamed;

import dev.skomlach.biometric.compat.engine.internal.face.hihonor.impl.HihonorFaceRecognizeManager;
import dev.skomlach.biometric.compat.engine.internal.face.hihonor.impl.HihonorFaceRecognizeManager$mFRCallback$1;
import dev.skomlach.biometric.compat.engine.internal.face.huawei.impl.HuaweiFaceRecognizeManager;
import dev.skomlach.biometric.compat.engine.internal.face.huawei.impl.HuaweiFaceRecognizeManager$mFRCallback$1;

public final class FaceCallbackRunnable implements Runnable {

    public final int kind;
    public final Object manager;
    public final int key;
    public final AreaShapeList callback;
    public final AreaShapeList errorCallback;
    public final int startX;
    public final int startY;

    public FaceCallbackRunnable(
            Object manager,
            int key,
            AreaShapeList callback,
            AreaShapeList errorCallback,
            int startX,
            int startY,
            int kind
    ) {
        this.kind = kind;
        this.manager = manager;
        this.key = key;
        this.callback = callback;
        this.errorCallback = errorCallback;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void run() {
        // Arguments go out in constructor order; kind only selects the branch.
        switch (kind) {
            case 0: {
                HihonorFaceRecognizeManager manager = (HihonorFaceRecognizeManager) this.manager;
                HihonorFaceRecognizeManager$mFRCallback$1.a(
                        manager, this.key, this.callback, this.errorCallback, this.startX, this.startY
                );
                return;
            }
            // Every kind other than 0, including negative values, takes this branch.
            default: {
                HuaweiFaceRecognizeManager manager = (HuaweiFaceRecognizeManager) this.manager;
                HuaweiFaceRecognizeManager$mFRCallback$1.a(
                        manager, this.key, this.callback, this.errorCallback, this.startX, this.startY
                );
                return;
            }
        }
    }
}
