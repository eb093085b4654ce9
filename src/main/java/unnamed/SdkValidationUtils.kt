package unnamed

import java.util.regex.Pattern

object SdkValidationUtils {
    /** SDK version in the form produced by [formatVersion]. Lazily computed and cached. */
    val sdkVersion: String by lazy {
        formatVersion("5.7.6")
    }

    /**
     * Keeps at most two characters of each of the first three dot-separated parts
     * (a missing part becomes "00") and appends any suffix after the first '-'.
     */
    internal fun formatVersion(version: String): String {
        // With limit 2, everything after the first '-' stays as one suffix: "5.7.6-rc-1" keeps
        // "rc-1".
        val normalizedVersion = version.split("-", limit = 2)
        val versionBlocks = normalizedVersion[0].split(".")
        // Each part is cut to two characters, not padded: "5.7.6" gives "576", while "10.12.3"
        // gives "10123".
        val major = versionBlocks.getOrNull(0)?.take(2) ?: "00"
        val minor = versionBlocks.getOrNull(1)?.take(2) ?: "00"
        val patch = versionBlocks.getOrNull(2)?.take(2) ?: "00"
        // A missing part becomes "00", so "5" gives "50000".
        val formattedVersion = "$major$minor$patch"
        return if (normalizedVersion.size > 1) {
            "$formattedVersion-${normalizedVersion[1]}"
        } else {
            formattedVersion

        }
    }

    fun isValidEmail(email: String): Boolean {
        // The pattern is compiled on every call.
        if (email.isEmpty()) return false
        val pattern = Pattern.compile(
            // Local part, '@', then a domain name or a bracketed IPv4 literal.
            "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"
        )
        return pattern.matcher(email).matches()
    }

    fun isValidPhoneNumber(number: String): Boolean {
        if (number.isEmpty()) return false
        // Optional '+', a first digit of 1 to 9, then 1 to 14 more digits: 2 to 15 digits in all,
        // with no spaces or dashes.
        val pattern = Pattern.compile("^\\+?[1-9]\\d{1,14}$")
        return pattern.matcher(number).matches()
    }

}
