/*
 * Single-method callback that receives the boolean hasCameraPiP through onDetected.
 */
package unnamed;

public interface DetectionListener {

    void onDetected(boolean hasCameraPiP);

}
