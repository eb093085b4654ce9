package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceScreen

/**
 * Holds the [PreferenceScreen] of an activity together with the callbacks used to build and update it.
 *
 * @property activity The attached Android [Activity].
 * @property preferenceCreator Creates the preferences of the screen.
 * @property notifyUpdate Callback for propagating preference changes.
 * @property resetStyle Callback that resets the style.
 */
internal class PreferenceScreenController(
    activity: FragmentActivity,
    private val preferenceCreator: PreferenceBuilder,
    private val notifyUpdate: ReceiverDispatchFunction,
    private val resetStyle: ResetStyleAction,
) {
    /**
     * Held as a plain Activity; the FragmentActivity type is only needed by the constructor.
     */
    private val activity: Activity = activity
    /**
     * Null until a screen has been assigned; callers must handle the unset case.
     */
    var preferenceScreen: PreferenceScreen? = null

}
