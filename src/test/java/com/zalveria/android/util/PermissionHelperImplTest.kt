/*
 * Checks that PermissionHelperImpl's camera request runs exactly one of its two callbacks. The
 * helper is built on a ComponentActivity that is only created, and the activity is then started
 * and resumed. Without a grant, each test checks that exactly CAMERA was requested with no
 * callback run yet. It then delivers a grant or a denial through onRequestPermissionsResult and
 * reads which callback was recorded in calls.
 */
package com.zalveria.android.util

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PermissionHelperImplTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()
    // Built while CREATED, as the screens do, so its result launcher registers in time.
    private val helper = PermissionHelperImpl(activity, activity).also { controller.start().resume() }
    /**
     * Holds which callbacks ran, in order; an empty list means none has run yet.
     */
    private val calls = mutableListOf<String>()

    private fun askForCamera() =
        helper.withCameraPermission({ calls += "granted" }, { calls += "declined" }, rationale = false)

    private fun answer(result: Int) {
        // Robolectric's shadow keeps the most recent permission request; it is null if nothing was
        // asked.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(CAMERA), request.requestedPermissions.toList())
        assertEquals(emptyList<String>(), calls)
        // Hands the answer back with the request's own code, as the system would, so the
        // registered launcher takes it.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(CAMERA), intArrayOf(result))
    }

    @Test
    fun aGrantedPermissionRunsTheActionWithoutAsking() {
        // A permission granted on the application's shadow counts as held, so the helper should
        // act at once.
        shadowOf(activity.application).grantPermissions(CAMERA)
        askForCamera()
        assertEquals(listOf("granted"), calls)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun aMissingPermissionIsAskedForAndARefusalRunsTheDeclinedAction() {
        askForCamera()
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("declined"), calls)
    }

    @Test
    fun aMissingPermissionIsAskedForAndAGrantRunsTheAction() {
        askForCamera()
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("granted"), calls)
    }
}
