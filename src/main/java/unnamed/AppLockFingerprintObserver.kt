/*
 * Reacts to app lock updates on behalf of AppLockActivity, either rendering a lock state or
 * responding to a fingerprint check result. A successful match shows a check icon and closes the
 * activity with RESULT_OK. A mismatch tints the icon and shakes it. A failure resets the icon and
 * clears the prompt text.
 */
package unnamed

import android.app.Activity
import android.view.animation.AnimationUtils
import androidx.annotation.ColorInt
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.ui.applock.AppLockActivity

// mode 0 forwards an AppLockState to the activity, any other mode handles a fingerprint result
class AppLockFingerprintObserver(
    private val activity: AppLockActivity,
    @ColorInt private val colorAccent: Int,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> AppLockActivity.renderState(activity, colorAccent, value as AppLockState)
        else -> {
            @Suppress("UNCHECKED_CAST")
            onChanged(value as Resource<Boolean>?)
        }
    }

    /**
     * Null, or a Resource that is neither Success nor Failure, changes nothing.
     */
    private fun onChanged(resource: Resource<Boolean>?) {
        // Skips UI work once the activity is closing, so a late result cannot touch a screen that
        // is going away.
        if (activity.isFinishing) return
        if (resource is Success) {
            // True finishes the lock screen. False keeps it open and calls cancelFingerprintListen
            // only after the shake animation ends.
            if (resource.data) {
                activity.binding.iconFingerprint.setImageResource(R.drawable.ic_action_check)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(R.anim.nothing, R.anim.slide_down)
            } else {
                activity.binding.iconFingerprint.apply {
                    setColorFilter(colorAccent)
                    startAnimation(AnimationUtils
                        .loadAnimation(activity.applicationContext, R.anim.shake)
                        .apply { setAnimationListener(
                            AnimationEndListener(activity::cancelFingerprintListen)) })
                }
            }
        } else if (resource is Failure) {
            activity.binding.iconFingerprint.apply {
                // The listener is detached before cancel, so cancelling a running shake does not
                // reach the end callback set in the mismatch branch.
                animation?.setAnimationListener(null)
                animation?.cancel()
                setImageResource(R.drawable.ic_action_info_outline)
                setColorFilter(colorAccent)
                activity.binding.textFingerprint.text = null
            }
        }
    }
}
