/*
 * One callable that serves three app-lock screen actions chosen by id: id 0 empties the dots row,
 * id 1 clears the fingerprint icon's tint, and any other id handles a back press.
 */
package unnamed

import com.zalveria.android.ui.applock.AppLockActivity

class AppLockLambda(val activity: AppLockActivity, val id: Int) : () -> Any {

    override fun invoke(): Any {
        when (id) {
            0 -> {
                activity.binding.dotsLayout.removeAllViews()
                return Unit
            }
            1 -> {
                activity.binding.iconFingerprint.clearColorFilter()
                return Unit
            }
            else -> {
                // returns whether the back press was handled
                if (activity.allowBackPress) {
                    return false
                }
                // When back is not allowed, the whole task goes to the background and true reports
                // the press as handled.
                activity.moveTaskToBack(true)
                return true
            }
        }
    }
}
