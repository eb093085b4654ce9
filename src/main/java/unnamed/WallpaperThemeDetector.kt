package unnamed

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * Helper that returns the [WallpaperTheme], which is calculated from the system wallpaper colors.
 * If the wallpaper colors are unavailable, or the API level is not 27 or 28, the returned theme is UNDEFINED.
 */
object WallpaperThemeDetector {
    fun detectTheme(ctx: Context): WallpaperTheme {
        when {
            // 8.0 and below: no wallpaper colors API
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.O -> return WallpaperTheme.UNDEFINED
            // 8.1 and 9.0: the theme is taken from the wallpaper color hints
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                val wm = WallpaperManager.getInstance(ctx)
                val wc = wm.getWallpaperColors(WallpaperManager.FLAG_SYSTEM)

                wc ?: return WallpaperTheme.UNDEFINED

                // WallpaperColors.getColorHints is a hidden method, so it is called through reflection
                val wallpaperHints: Int = try {
                    val method = WallpaperColors::class
                        .java
                        .getMethod("getColorHints")
                    // The accessible flag is set only when needed and restored afterwards, so the
                    // shared Method keeps its earlier state.
                    val currentAccess = method.isAccessible
                    if (!currentAccess) {
                        method.isAccessible = true
                    }
                    val hints = method.invoke(wc) as Int
                    if (!currentAccess) {
                        method.isAccessible = false
                    }
                    hints
                } catch (throwable: Throwable) {
                    /*
                    Fallback: the hints are estimated from the wallpaper colors
                */
                    val colorPrimary = wc.primaryColor.toArgb()
                    // A missing secondary color falls back to primary, and a missing tertiary to
                    // secondary, so every pixel gets a color.
                    val colorSecondary = wc.secondaryColor?.toArgb() ?: colorPrimary
                    val colorTertiary = wc.tertiaryColor?.toArgb() ?: colorSecondary

                    val darkColorThreshold  = 0.45f
                    val darkThreshold       = 0.05f

                    // Six pixels in one row: three primary, two secondary, one tertiary, weighting
                    // the colors 3:2:1.
                    val bitmap: Bitmap = Bitmap.createBitmap(
                        /* width = */ 3 * 2,
                        /* height = */ 2 - 1,
                        /* config = */ Bitmap.Config.ARGB_4444
                    )

                    for(i in 0 until 3) {
                        bitmap.setPixel(/* x = */ i, /* y = */ 0, /* color = */ colorPrimary)
                    }

                    for(i in 3 until 5) {
                        bitmap.setPixel(/* x = */ i, /* y = */ 0, /* color = */ colorSecondary)
                    }

                    bitmap.setPixel(
                        /* x = */5,
                        /* y = */0,
                        /* color = */ colorTertiary
                    )

                    val tempRet = bitmap.run {
                        var ret = 0

                        val pixels = IntArray(/* size = */ width * height)
                        // 6 * 0.05 = 0.3, which rounds to 0, so darkPixelCount < darkPixels is
                        // never true and bit 1 is never set on this path.
                        val darkPixels = (pixels.size * darkThreshold).roundToInt()

                        var totalLuminance = 0.0
                        var darkPixelCount = 0

                        getPixels(
                            /* pixels = */ pixels,
                            /* offset = */ 0,
                            /* stride = */ width,
                            /* x = */ 0,
                            /* y = */ 0,
                            /* width = */ width,
                            /* height = */ height
                        )

                        val hslColor = FloatArray(/* size = */ 3)

                        for (pixel in pixels) {
                            ColorUtils.colorToHSL(/* color = */ pixel, /* outHsl = */ hslColor)

                            val luminance = hslColor[2]
                            val alpha = Color.alpha(/* color = */ pixel)

                            // Fully transparent pixels never count as dark, but their luminance
                            // still enters the mean.
                            if (luminance < darkColorThreshold && alpha != 0) {
                                darkPixelCount++
                            }

                            totalLuminance += luminance
                        }

                        val meanLuminance = totalLuminance / pixels.size
                        val maxLuminance = 0.75
                        val minLuminance = 0.25

                        if (meanLuminance > maxLuminance && darkPixelCount < darkPixels) {
                            ret = ret or 1
                        }

                        // A mean HSL lightness below 0.25 sets bit 2, the only bit the result
                        // below checks.
                        if (meanLuminance < minLuminance) {
                            ret = ret or 2
                        }

                        ret
                    }

                    tempRet
                }

                // Only the dark-theme hint is read; any other hint value, including zero, yields
                // LIGHT.
                return (if (wallpaperHints and WallpaperColors.HINT_SUPPORTS_DARK_THEME != 0) {
                    WallpaperTheme.DARK
                } else {
                    WallpaperTheme.LIGHT
                })
            }
            // Other APIs that have no native methods to detect current theme
            else -> return WallpaperTheme.UNDEFINED
        }
    }
}
