/*
 * Converts a single input into another representation chosen by the instance's fixed mode. A byte
 * array is wrapped in a ByteBuffer, a file Uri becomes a File, an HttpUrl yields its i member, and
 * a resource ID or an android.resource Uri becomes a numeric android.resource Uri. Any other mode
 * parses a String as a Uri. Each mode casts the input to the type it expects, so a mismatched
 * input throws ClassCastException. A null return means the input was not convertible under that
 * mode.
 */
package unnamed

import android.content.res.Resources
import android.net.Uri

import java.io.File
import java.nio.ByteBuffer

import kotlin.text.StringsKt

import okhttp3.HttpUrl

/** Converts request data into the form a loader accepts; [mode] selects the conversion. */
class ModelConverter(val mode: Int) {
    fun map(input: Any, buildConfig: MapperOptions): Any? {
        when (mode) {
            0 -> return ByteBuffer.wrap(input as ByteArray)
            1 -> {
                val data = input as Uri
                // Uris that Endpoints_commonKt.isExcludedUri flags yield null before any scheme
                // check.
                if (!Endpoints_commonKt.isExcludedUri(data)) {
                    if (data.getScheme() == null || data.getScheme() == "file") {
                        // Besides the StringsKt.g0 check with '/', the Uri must have at least one
                        // path segment, so an empty path gives null.
                        if (StringsKt.g0(data.getPath() ?: "", '/') && data.getPathSegments().firstOrNull() != null) {
                            if (data.getScheme() == "file") {
                                val f = data.getPath()
                                if (f != null) {
                                    return File(f)
                                } else {
                                    return null
                                }
                            } else {
                                // With no scheme the whole Uri string is taken as the path, e.g. a
                                // Uri parsed from /data/x.png becomes File("/data/x.png").
                                return File(data.toString())
                            }
                        } else {
                            return null
                        }
                    } else {
                        return null
                    }
                } else {
                    return null
                }
            }
            2 -> return (input as HttpUrl).i
            3 -> {
                val resId = (input as Number).toInt()
                val ctx = buildConfig.context
                try {
                    // getResourceEntryName throws NotFoundException for an unknown ID, and the
                    // catch below turns that into null.
                    if (ctx.getResources().getResourceEntryName(resId) == null) {
                        return null
                    } else {
                        return Uri.parse("android.resource://" + ctx.getPackageName() + "/" + resId)
                    }
                } catch (_: Resources.NotFoundException) {
                    return null
                }
            }
            4 -> {
                val data = input as Uri
                val authority = data.getAuthority()
                if (data.getScheme() == "android.resource" && authority != null && !StringsKt.S(authority) && data.getPathSegments().size == 2) {
                    val packName = data.getAuthority() ?: ""
                    val res = buildConfig.context.getPackageManager().getResourcesForApplication(packName)
                    // Segment 0 is the resource type and segment 1 the name; getIdentifier returns
                    // 0 when nothing matches, which throws below rather than returning null.
                    val id = res.getIdentifier(data.getPathSegments().get(1), data.getPathSegments().get(0), packName)
                    if (id == 0) {
                        throw IllegalStateException(("Invalid android.resource URI: " + data).toString())
                    }
                    return Uri.parse("android.resource://" + packName + "/" + id)
                } else {
                    return null
                }
            }
        }
        // Modes outside 0 to 4 fall through to here and expect the input to be a String.
        return Uri.parse(input as String)
    }
}
