/*
 * Switches the icons of the status bar or the navigation bar between light and dark, trying
 * several mechanisms in turn and returning true at the first one that applies. On Android R and
 * above it uses the window insets controller. Below that it toggles a bit in the decor view's
 * systemUiVisibility, whose flag values are read by reflection when the object is first loaded. If
 * that does not apply, it looks through reflection for vendor-specific "_DARK_" flag fields, first
 * on WindowManager.LayoutParams and then on a class loaded by name, and returns false when none is
 * found.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * Utility class for dealing with status and navigation bar colors
 */
object SystemBarsHelper {
    /**
     * Default flag values, used when the init block cannot read the platform constants by
     * reflection.
     */
    @JvmField
    var lightStatusBarFlag = 8192 // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    @JvmField
    var lightNavBarFlag = 16 // View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

    init {
        try {
            val field = View::class.java.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR")
            lightStatusBarFlag = field.getInt(null)
        } catch (e: Exception) {
            // keep the default value
        }
        try {
            val field = View::class.java.getField("SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR")
            lightNavBarFlag = field.getInt(null)
        } catch (e: Exception) {
            // keep the default value
        }
    }

    /**
     * Set the visibility of dark status bar icons.
     * Typically, this would be called with true to indicate the status bar is light
     * i.e. the status bar icons will be DARK (sic)
     * Returns true if the requested appearance could be applied.
     */
    @JvmStatic
    fun setLightSystemBars(window: Window, lightIcons: Boolean, bar: BarType2): Boolean {
        // From R on, the insets controller handles both bars and the call always reports success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            if (bar == BarType2.STATUSBAR) {
                windowInsetsController.isAppearanceLightStatusBars = lightIcons
                return true
            } else {
                windowInsetsController.isAppearanceLightNavigationBars = lightIcons
                return true
            }
        }
        // Try standard first
        val systemStatusBarLightFlag = if (bar == BarType2.STATUSBAR) {
            lightStatusBarFlag
        } else {
            lightNavBarFlag
        }
        // A flag of -1 skips the systemUiVisibility method.
        if (systemStatusBarLightFlag != -1) {
            val view = window.decorView
            var vis = view.systemUiVisibility
            val oldVis = vis
            // Example: with vis 0, lightIcons true and the status flag 8192, vis becomes 8192,
            // which differs from oldVis, so it is written back and true is returned.
            vis = if (lightIcons) {
                vis or systemStatusBarLightFlag
            } else {
                vis and systemStatusBarLightFlag.inv()
            }
            if (vis != oldVis) {
                view.systemUiVisibility = vis
                return true
            }
            // If nothing changed, the bit was already in the requested state, and that still
            // counts as success.
            if (lightIcons && (vis and systemStatusBarLightFlag) == systemStatusBarLightFlag) {
                return true
            }
            if (!lightIcons && (vis and systemStatusBarLightFlag) != systemStatusBarLightFlag) {
                return true
            }
        }
        // Try Meizu method second
        try {
            // Looks for a LayoutParams field whose name contains _DARK_ and matches the bar, then
            // sets or clears its value in the meizuFlags field of the window attributes.
            val classes = WindowManager.LayoutParams::class.java.declaredFields
            for (thisClass in classes) {
                val thisClassName = thisClass.name
                if (thisClassName.contains("_DARK_")) {
                    // skip flags that belong to the other bar
                    if (bar == BarType2.STATUSBAR && !thisClassName.lowercase().contains("status")) {
                        continue
                    }
                    if (bar == BarType2.NAVBAR && !thisClassName.lowercase().contains("nav")) {
                        continue
                    }
                    thisClass.isAccessible = true
                    val value = thisClass.getInt(null)
                    val lp = window.attributes
                    val darkFlag = value
                    val mzFlag = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                    mzFlag.isAccessible = true
                    val flags = mzFlag.getInt(lp)
                    val newFlags = if (lightIcons) flags or darkFlag else flags and darkFlag.inv()
                    if (newFlags != flags) {
                        mzFlag.setInt(lp, newFlags)
                        // Assigning the attributes back is what makes the window apply the changed
                        // flags.
                        window.attributes = lp
                        return true
                    }
                    if (lightIcons && (newFlags and darkFlag) == darkFlag) {
                        return true
                    }
                    if (!lightIcons && (newFlags and darkFlag) != darkFlag) {
                        return true
                    }
                    // Only the first matching field is tried; the loop stops after it.
                    break
                }
            }
        } catch (ignored: Throwable) {
            // ignore
        }

        // Try MIUI method third
        try {
            // The first _DARK_ field that matches the bar supplies the flag, and the result of
            // setMiuiDarkFlag becomes the return value.
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            for (field in layoutParams.fields) {
                val fieldName = field.name
                if (fieldName.contains("_DARK_")) {
                    if (bar == BarType2.STATUSBAR && !fieldName.lowercase().contains("status")) {
                        continue
                    }
                    if (bar == BarType2.NAVBAR && !fieldName.lowercase().contains("nav")) {
                        continue
                    } else {
                        return setMiuiDarkFlag(window, lightIcons, field.getInt(null))
                    }
                }
            }
        } catch (ignored: Throwable) {
            return false
        }

        // Reached when no method could apply the appearance.
        return false
    }
}
