package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.view.WindowManager
import com.onesignal.core.R

object PermissionDialogHelper {
    /**
     * Show a dialog to the user offering to open the settings to enable permissions.
     *
     * @param activity The activity to display the prompt from.
     * @param titlePrefix The text inserted into the dialog title.
     * @param previouslyDeniedPostfix The text inserted into the dialog message.
     * @param callback the callback which notify the decline or accept event
     */
    fun show(
        activity: Activity,
        titlePrefix: String,
        previouslyDeniedPostfix: String,
        callback: PermissionCallback,
    ) {
        // titlePrefix fills the format placeholder in the title string resource.
        val title =
            String.format(
                activity.getString(R.string.permission_not_available_title),
                titlePrefix,
            )
        // previouslyDeniedPostfix fills the placeholder in the message resource.
        val message =
            String.format(
                activity.getString(R.string.permission_not_available_message),
                previouslyDeniedPostfix,
            )

        // This can fail with a BadTokenException if there is an issue with the activity.
        try {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.permission_not_available_open_settings_option) { _, _ -> callback.onAccept() }
                .setNegativeButton(android.R.string.no) { _, _ -> callback.onDecline() }
                .setOnCancelListener { callback.onDecline() }
                .show()
        } catch (t: WindowManager.BadTokenException) {
            // The failure is logged rather than thrown, so a finishing activity does not crash the
            // caller.
            Logger2.log(
                FlowCollector3.ERROR,
                "Alert dialog for Android settings was skipped because the activity was unavailable to display it.",
            )
            // Reporting a decline keeps the caller from waiting for an answer that will never
            // come.
            callback.onDecline()
        }
    }
}
