/*
 * Shows a full-screen barcode scanner tied to the activity lifecycle. onCreate builds and
 * configures the view, onResume registers this activity for results and starts a camera, and
 * onPause stops the camera so it is not held in the background.
 */
package com.zalveria.android.activity

import android.app.Activity
import android.hardware.Camera
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.util.extensions.shouldKeepScreenOn
import unnamed.BarcodeScannerView
import unnamed.ResultHandler

@StabilityInferred(parameters = 0)
class ScanActivity : Activity(), ResultHandler {

    /**
     * Set in onCreate, which runs before onResume and onPause.
     */
    lateinit var mScannerView: BarcodeScannerView

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        if (shouldKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // keeps the screen on while the activity is visible
        }
        mScannerView = BarcodeScannerView(this)
        mScannerView.setSquareViewFinder(true)
        mScannerView.setAspectTolerance(0.1f)
        setContentView(mScannerView)
    }

    override fun onPause() {
        super.onPause()
        mScannerView.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        // This is set again on every resume, before the camera starts, so results after a pause
        // still reach this activity.
        mScannerView.setResultHandler(this)

        // first back-facing camera, otherwise the last camera checked (-1 when there is none)
        val cameraId = with(mScannerView) {
            val numCameras = Camera.getNumberOfCameras()
            val cameraInfo = Camera.CameraInfo()
            var _cameraId = -1
            // With camera 0 front-facing and camera 1 back-facing, the loop breaks at i = 1 and
            // camera 1 is started.
            for (i in 0 until numCameras) {
                _cameraId = i
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break
                }
            }
            _cameraId
        }

        mScannerView.startCamera(cameraId)
    }
}
