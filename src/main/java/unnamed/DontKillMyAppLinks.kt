package unnamed

import android.os.Build

/**
 * Builds a link to the page of https://dontkillmyapp.com/ appropriate for the current device.
 */
object DontKillMyAppLinks {

    val manufacturerKeywords = listOf(
        "samsung",
        "oneplus",
        "huawei",
        "xiaomi",
        "meizu",
        "asus",
        "wiko",
        "lenovo",
        "oppo",
        "vivo",
        "realme",
        "blackview",
        "sony",
        "unihertz",
        "google",
        "nokia",
        "htc"
    )

    fun dontKillMyAppUrl(): String {
        // The match is exact equality on the lowercased value. "samsung" matches, but "samsung
        // electronics" would fall back to general.
        var manufacturer = manufacturerKeywords.find {
            it == Build.MANUFACTURER.lowercase()
        }

        // "lge" is not in the keyword list, so these Nexus models are checked separately and sent
        // straight to the google page.
        if (
            Build.MANUFACTURER.lowercase() == "lge" &&
            (Build.MODEL == "Nexus 5" || Build.MODEL == "Nexus 5X")
        ) {
            return "https://dontkillmyapp.com/" + "google" + "?app=SampleApp"
        }

        if (manufacturer == "huawei" && Build.MODEL == "Nexus 6P") {
            manufacturer = "google"
        }

        // The prefix check ignores case, so a model such as "Mi A2" is redirected to google.
        if (manufacturer == "xiaomi" && Build.MODEL.startsWith("Mi A", true)) {
            manufacturer = "google"
        }

        return "https://dontkillmyapp.com/" + (manufacturer ?: "general") + "?app=SampleApp"
    }
}
