/*
 * Builds an EncryptionConfig from two device-bound byte arrays: a hardware id, reversed and UTF-8
 * encoded, and a 128-byte key kept in a read-only file in the app's data directory. The id comes
 * from the Android id setting, or else from the first DRM scheme that yields a non-empty device
 * id. The key is generated randomly on the first call and read back on later calls, then handed
 * over in reversed byte order.
 */
package unnamed

import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.util.Base64
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.security.SecureRandom
import java.util.UUID

public object DeviceKeyStore {
    @JvmStatic
    public fun loadOrCreateKey(): EncryptionConfig {
        val defaults = EncryptionConfig.lazyDefault
        val context = AppContextHolder2.instance.appContext()
        val androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
        var hardwareId: String
        if (androidId == null || androidId.isEmpty()) {
            // Without an Android id, fall back to the first DRM scheme that reports a device id.
            val uuid = UUID(1186680826959645954L, -5988876978535335093L)
            val uuid1 = UUID(-2129748144642739255L, 8654423357094679310L)
            hardwareId = ""
            for (drmScheme in listOf(
                UUID(-1301668207276963122L, -6645017420763422227L),
                UUID(-7348484286925749626L, -6083546864340672619L),
                uuid1,
                uuid
            )) {
                // Once a scheme has produced an id, the remaining schemes are skipped without
                // opening a DRM session.
                if (hardwareId.isEmpty()) {
                    try {
                        val mediaDrm = MediaDrm(drmScheme)
                        val propertyByteArray = try {
                            mediaDrm.getPropertyByteArray("deviceUniqueId")
                        } finally {
                            // The DRM object is released even when reading the property throws.
                            mediaDrm.release()
                        }
                        val uniqueId: String? = Base64.encodeToString(propertyByteArray, Base64.DEFAULT)
                        if (uniqueId != null) {
                            if (uniqueId.isEmpty()) {
                                continue
                            }
                            hardwareId = uniqueId
                        }
                    } catch (e: Throwable) {
                        // Scheme not available on this device; try the next one.
                    }
                }
            }
        } else {
            hardwareId = androidId
        }
        // The id is reversed before encoding; for example, an id of abc becomes cba.
        val reversedId = StringBuilder(hardwareId).reverse().toString()
        val dataDir = ContextCompat.getDataDir(context)
        // Falls back to the application info's data directory when the compat call returns null.
        val absolutePath = dataDir?.absolutePath ?: context.applicationInfo.dataDir
        val directory = File(absolutePath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val keyFile = File(directory, "bio_hash")
        var hardwareKey = ByteArray(128)
        // Whether the file exists decides the path: if it is absent, a new key is generated and
        // stored; if it is present, the key is read back and must be exactly 128 bytes.
        if (!keyFile.exists()) {
            try {
                // API 26 and above request a strong SecureRandom instance, and older versions use
                // the named algorithm; any failure falls back to a default SecureRandom.
                val random = if (Build.VERSION.SDK_INT >= 26) {
                    SecureRandom.getInstanceStrong()
                } else {
                    SecureRandom.getInstance("SHA1PRNG")
                }
                random.nextBytes(hardwareKey)
            } catch (e: Throwable) {
                SecureRandom().nextBytes(hardwareKey)
            }
            FileOutputStream(keyFile).use {
                FileIo.writeBytes(keyFile, hardwareKey)
            }
            keyFile.setReadOnly()
        } else {
            hardwareKey = FileIo.readBytes(keyFile)
            if (hardwareKey.size != 128) {
                throw IllegalStateException()
            }
        }
        // The key is reversed only in the returned config, so the file keeps the unreversed bytes.
        return EncryptionConfig(reversedId.toByteArray(Charsets.UTF_8), hardwareKey.reversedArray())
    }
}
