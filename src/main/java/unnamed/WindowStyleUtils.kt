/*
 * Colors a window's status and navigation bars, choosing light or dark bar icons from each color's
 * brightness. For near-black colors the choice comes from whether the system seems to be in night
 * mode. setSystemBarColors styles each bar in its own try block, so a failure on the status bar
 * still lets the navigation bar be styled, and errors are logged only when DebugFlags allows it.
 * setColorsWhenVisible delays a WindowColorTask built from the same colors until the decor view is
 * fully on screen. isInstalledFromStore checks the installing package against a whitelist.
 */
package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.os.BuildCompat
import java.time.LocalTime

object WindowStyleUtils {

    fun setSystemBarColors(window: Window, @ColorInt statusBarColor: Int, @ColorInt navBarColor: Int, @ColorInt navBarDivider: Int) {
        try {
            // At luminance 0.1 or below, night mode decides instead of the color itself; pure
            // black, for example, counts as dark only when night mode is detected.
            val isStatusBarDark: Boolean = if (ColorTools.luminance(statusBarColor) <= 0.1) isSystemNightMode(window.context) else ColorTools.isDark(statusBarColor)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later this stops the system from adding its own contrast scrim
                // over the chosen color.
                window.isStatusBarContrastEnforced = false
            }

            // When setLightSystemBars reports that the icon style could not be applied, the color
            // goes through ColorTools.composite with black for a light bar or white for a dark
            // one; otherwise it is used as given.
            window.statusBarColor = if (!window.setLightSystemBars(!isStatusBarDark, BarType.STATUSBAR)) {
                ColorTools.composite(statusBarColor, if (!isStatusBarDark) Color.BLACK else Color.WHITE)
            } else {
                statusBarColor
            }
        } catch (e: Throwable) {
            if (DebugFlags.isLoggingEnabled) {
                Log.e("LogCat", e.message, e)
            }
        }
        try {
            val isNavBarDark = if (ColorTools.luminance(navBarColor) <= 0.1) isSystemNightMode(window.context) else ColorTools.isDark(navBarColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
            window.navigationBarColor = if (!window.setLightSystemBars(!isNavBarDark, BarType.NAVBAR)) {
                ColorTools.composite(navBarColor, if (!isNavBarDark) Color.BLACK else Color.WHITE)
            } else {
                navBarColor
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The divider color is set only on Android 9 and later, where this property
                // exists.
                window.navigationBarDividerColor = navBarDivider
            }
        } catch (e: Throwable) {
            if (DebugFlags.isLoggingEnabled) {
                Log.e("LogCat", e.message, e)
            }
        }
    }

    /**
     * Checks several sources in turn and returns on the first one that gives a clear answer. The
     * order is the wallpaper-based theme, then the system configuration's night flag, then the
     * ui_night_mode value read through Preconditions2 together with UiModeManager's mode. Last
     * comes the custom night schedule on Android 11 and later.
     */
    private fun isSystemNightMode(context: Context): Boolean {
        when (WallpaperThemeDetector.detectTheme(context)) {
            WallpaperTheme.DARK -> return true
            WallpaperTheme.LIGHT -> return false
            else -> {
            }
        }
        // Resources.getSystem() gives the system-wide configuration, not the app's own context
        // configuration.
        val configuration = Resources.getSystem().configuration
        if (configuration != null &&
            ((configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ||
                BuildCompat.isAtLeastR() && configuration.isNightModeActive)
        ) {
            return true
        }
        // A null UiModeManager counts as MODE_NIGHT_NO and yields null schedule times, which end
        // in false.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        when (Preconditions2.getInt(context, "ui_night_mode", UiModeManager.MODE_NIGHT_NO)) {
            UiModeManager.MODE_NIGHT_YES -> return true

            UiModeManager.MODE_NIGHT_NO -> {
                // A stored NO is not final: the live UiModeManager mode can still return true, and
                // any mode other than YES or NO leads to the schedule check.
                val nightMode = if (uiModeManager != null) uiModeManager.nightMode else UiModeManager.MODE_NIGHT_NO
                when (nightMode) {
                    UiModeManager.MODE_NIGHT_YES -> return true
                    UiModeManager.MODE_NIGHT_NO -> return false
                    else -> {
                        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val nightStart: LocalTime? = uiModeManager?.let { NightModeTimes.customNightStart(it) }
                            val nightEnd: LocalTime? = uiModeManager?.let { NightModeTimes.customNightEnd(it) }
                            val now = LocalTime.now()
                            // Both ends are inclusive here. A window crossing midnight, such as
                            // 22:00 to 06:00, matches on either side of midnight because start is
                            // after end.
                            when {
                                nightStart == null || nightEnd == null -> false
                                nightStart.isAfter(nightEnd) -> !now.isBefore(nightStart) || !now.isAfter(nightEnd)
                                else -> !now.isBefore(nightStart) && !now.isAfter(nightEnd)
                            }
                        } else {
                            false
                        }
                    }
                }
            }

            else -> {
                // Reached for any ui_night_mode value other than YES or NO.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val nightStart: LocalTime? = uiModeManager?.let { NightModeTimes.customNightStart(it) }
                    val nightEnd: LocalTime? = uiModeManager?.let { NightModeTimes.customNightEnd(it) }
                    val now = LocalTime.now()
                    when {
                        nightStart == null || nightEnd == null -> false
                        // Unlike the branch above, both ends are exclusive here: with a 22:00 to
                        // 06:00 window, exactly 22:00 or 06:00 counts as day.
                        nightStart.isAfter(nightEnd) -> now.isAfter(nightStart) || now.isBefore(nightEnd)
                        else -> now.isAfter(nightStart) && now.isBefore(nightEnd)
                    }
                } else {
                    false
                }
            }
        }
    }

    fun setColorsWhenVisible(window: Window, @ColorInt statusBarColor: Int, @ColorInt navBarColor: Int, @ColorInt navBarDivider: Int) {
        val runnable: Runnable = WindowColorTask(window, navBarDivider, statusBarColor, navBarColor)
        val view = window.decorView
        var viewVisible = false
        if (view.visibility == View.VISIBLE) {
            val bounds = Rect()
            if (view.getGlobalVisibleRect(bounds)) {
                val height = bounds.height()
                val width = bounds.width()
                // Areas are computed as Long so a large width times height cannot overflow Int.
                val visibleSquare = width * height.toLong()

                val originalHeight = view.height
                val originalWidth = view.width
                val originalSquare = originalHeight * originalWidth.toLong()

                // the whole decor view has to be on screen
                val visiblePercents = if (originalSquare > 0) (100 * visibleSquare / originalSquare) else 0
                // Integer division: a 1000x2000 view with 1000x1990 visible gives 99, so the task
                // waits for layout; a zero-size view gives 0.
                viewVisible = visiblePercents >= 100
            }
        }
        if (viewVisible) {
            AppExecutors.runOnMain(runnable)
        } else {
            // Otherwise, running the task is left to a DecorViewLayoutListener registered for the
            // decor view's global layout passes.
            view.viewTreeObserver.addOnGlobalLayoutListener(DecorViewLayoutListener(view, runnable))
        }
    }

    fun isInstalledFromStore(context: Context, packageName: String): Boolean {
        var packageInstaller: String?
        try {
            if (BuildCompat.isAtLeastR()) {
                // On Android 11 and later, getInstallSourceInfo is tried first; the older
                // getInstallerPackageName is used when that gives an empty name.
                packageInstaller = context.packageManager.getInstallSourceInfo(packageName).installingPackageName.toString()
                if (packageInstaller.isEmpty()) {
                    packageInstaller = context.packageManager.getInstallerPackageName(packageName)
                }
            } else {
                packageInstaller = context.packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Throwable) {
            // Any exception, such as a package that is not installed, makes the method return
            // false.
            return false
        }
        return InstallerWhitelist.installers.value.contains(packageInstaller)
    }
}
