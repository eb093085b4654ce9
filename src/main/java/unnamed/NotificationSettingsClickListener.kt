/*
 * Handles a dialog button for a notification permission fragment, with behaviour chosen by kind.
 * Kinds 0 and 2 only call the fragment's s. Kind 1 and every other kind dismiss the dialog and try
 * up to three settings intents in turn, returning as soon as u accepts one; only kind 1 passes the
 * fragment's channelId argument on the first attempt. Each attempt catches its exceptions and logs
 * them only when DebugFlags.loggingEnabled is set, and s runs if no attempt returns.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import dev.skomlach.common.permissionui.notification.NotificationPermissionsFragment

class NotificationSettingsClickListener(
    private val fragment: NotificationPermissionsFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The which argument is ignored; the branch depends only on the kind fixed at
        // construction.
        when (kind) {
            0 -> fragment.s()
            1 -> {
                // Dismissing first means the dialog closes whichever attempt succeeds, including
                // the final call to s.
                dialog.dismiss()
                // Tries the notification settings screen first, then falls back to more general settings screens
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The first attempt runs only on API 26 and above, where the app notification
                    // settings action and its package and channel extras are public.
                    try {
                        // This is null when the fragment has no arguments or no channelId entry,
                        // and the extra is then put as null.
                        val channelId =
                            fragment.arguments?.getString("channelId")
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        intent.putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            fragment.context?.packageName
                        )
                        val androidOSVersion = ActivityViewFinder.getOsVersion()
                        // The channel extra is added only when getOsVersion returns an empty
                        // string or a version that Version2 ranks below 6.1; otherwise the intent
                        // carries just the package.
                        if (androidOSVersion.isEmpty() || Version2(androidOSVersion).compareWith(
                                Version2(
                                    "6.1"
                                )
                            ) < 0
                        ) {
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                        }
                        // A true result from u ends the handler; a false result or a thrown
                        // exception falls through to the next attempt.
                        if (fragment.u(intent)) {
                            return
                        }
                    } catch (e: Throwable) {
                        if (DebugFlags.loggingEnabled) {
                            Log.e("LogCat", e.message, e)
                        }
                    }
                }
                // The second attempt runs on every API level and uses the app_package and app_uid
                // extras instead of the public constants, and it is launched only if t accepts the
                // intent first.
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid)
                    if (fragment.t(intent)) {
                        if (fragment.u(intent)) {
                            return
                        }
                    }
                } catch (e: Throwable) {
                    if (DebugFlags.loggingEnabled) {
                        Log.e("LogCat", e.message, e)
                    }
                }
                // The last attempt opens the general application management screen, again checked
                // with t before u.
                try {
                    val i = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                    i.addCategory(Intent.CATEGORY_DEFAULT)
                    if (fragment.t(i)) {
                        if (fragment.u(i)) {
                            return
                        }
                    }
                } catch (e: Throwable) {
                    if (DebugFlags.loggingEnabled) {
                        Log.e("LogCat", e.message, e)
                    }
                }
                // This is reached only when no attempt returned.
                fragment.s()
            }
            2 -> fragment.s()
            else -> {
                dialog.dismiss()
                // This follows the same sequence as kind 1, except that the first intent never
                // carries a channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        intent.putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            fragment.context?.packageName
                        )
                        if (fragment.u(intent)) {
                            return
                        }
                    } catch (e: Throwable) {
                        if (DebugFlags.loggingEnabled) {
                            Log.e("LogCat", e.message, e)
                        }
                    }
                }
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid)
                    if (fragment.t(intent)) {
                        if (fragment.u(intent)) {
                            return
                        }
                    }
                } catch (e: Throwable) {
                    if (DebugFlags.loggingEnabled) {
                        Log.e("LogCat", e.message, e)
                    }
                }
                try {
                    val i = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                    i.addCategory(Intent.CATEGORY_DEFAULT)
                    if (fragment.t(i)) {
                        if (fragment.u(i)) {
                            return
                        }
                    }
                } catch (e: Throwable) {
                    if (DebugFlags.loggingEnabled) {
                        Log.e("LogCat", e.message, e)
                    }
                }
                fragment.s()
            }
        }
    }
}
