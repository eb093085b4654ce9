// Stand-in for the camera barcode scanner view (me.dm7.barcodescanner's ZXing scanner view), which no registry here
// serves. The camera is a device this machine lacks: the view shows no preview and decodes nothing, so no scan result
// ever arrives; startCamera/stopCamera only record which camera the screen asked for.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class BarcodeScannerView extends FrameLayout {
    private ResultHandler resultHandler;
    private boolean squareViewFinder;
    private float aspectTolerance;
    private int cameraId = -1;
    private boolean cameraStarted;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public void setSquareViewFinder(boolean squareViewFinder) {
        this.squareViewFinder = squareViewFinder;
    }

    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    public ResultHandler getResultHandler() {
        return resultHandler;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera(int cameraId) {
        this.cameraId = cameraId;
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }
}
