/*
 * Gives a set of image-request options value equality. equals compares every field, and hashCode
 * folds the same fields into one Int, so instances can serve as keys in hash-based collections.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build

import okhttp3.Headers

class ImageRequestOptions(
    val context: Context,
    val config: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val size: SizeShape,
    val scale: ImageScale,
    val primaryFlag: Boolean,
    val secondaryFlag: Boolean,
    val tertiaryFlag: Boolean,
    val key: String?,
    val headers: Headers,
    val extras: RequestExtras,
    val parameters: RequestParameters,
    val primaryCacheMode: CacheMode,
    val secondaryCacheMode: CacheMode,
    val tertiaryCacheMode: CacheMode
) {
    /**
     * Bitmap.Config is an enum, so === there matches equality. scale and the three cache modes are
     * also compared by reference, so they must be the same instances for two option sets to match.
     * The other fields use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Color spaces are only compared where the platform supports them (API 26+).
        val isSame = other is ImageRequestOptions &&
            context == other.context &&
            config === other.config &&
            (Build.VERSION.SDK_INT < 26 || colorSpace == other.colorSpace) &&
            size == other.size &&
            scale === other.scale &&
            primaryFlag == other.primaryFlag &&
            secondaryFlag == other.secondaryFlag &&
            tertiaryFlag == other.tertiaryFlag &&
            key == other.key &&
            headers == other.headers &&
            extras == other.extras &&
            parameters == other.parameters &&
            primaryCacheMode === other.primaryCacheMode &&
            secondaryCacheMode === other.secondaryCacheMode &&
            tertiaryCacheMode === other.tertiaryCacheMode
        return isSame
    }

    /**
     * Folds the fields in declaration order: each step adds a field's hash to the running total
     * and multiplies by 31, and the last field is added without a multiply. Int overflow just
     * wraps, which does no harm to a hash.
     */
    override fun hashCode(): Int {
        var result = context.hashCode() * 31
        result = (config.hashCode() + result) * 31
        result = (result + (colorSpace?.hashCode() ?: 0)) * 31
        result = (size.hashCode() + result) * 31
        result = (scale.hashCode() + result) * 31
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so a flag
        // never contributes zero.
        result = (result + (if (primaryFlag) 1231 else 1237)) * 31
        result = (result + (if (secondaryFlag) 1231 else 1237)) * 31
        result = (result + (if (tertiaryFlag) 1231 else 1237)) * 31
        // A null key, like a null colorSpace above, contributes 0.
        result = (result + (key?.hashCode() ?: 0)) * 31
        result = (headers.hashCode() + result) * 31
        // extras and parameters are folded through HashMixer, using the running result and the
        // same multiplier, rather than through their own hashCode.
        result = HashMixer.mix(extras.values, result, 31)
        result = HashMixer.mix(parameters.values, result, 31)
        result = (primaryCacheMode.hashCode() + result) * 31
        result = (secondaryCacheMode.hashCode() + result) * 31
        return tertiaryCacheMode.hashCode() + result
    }
}
