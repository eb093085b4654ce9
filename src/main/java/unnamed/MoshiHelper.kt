package unnamed

import android.app.Activity
import android.content.Intent
import com.squareup.moshi.Moshi

/**
 * Scans an exchange account's keys: the user picks the QR code image whose JSON holds them.
 */
class MoshiHelper(private val activity: Activity, val moshi: Moshi) {

    fun scan() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(intent, REQUEST_SCAN)
    }

    companion object {
        const val REQUEST_SCAN = 1734
    }
}
