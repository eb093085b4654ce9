/*
 * HandlerThread that carries a BarcodeScannerView reference, which the constructor leaves null.
 */
package unnamed;

import android.os.HandlerThread;

public final class  CameraHandlerThread extends HandlerThread {
    public BarcodeScannerView dispatcher;

    public CameraHandlerThread(String name) {
        super(name);
    }
}
