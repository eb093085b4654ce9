/*
 * Moves alert-to-order relations from an app-private JSON file into a DAO, guarded by a flag in a
 * private SharedPreferences file. migrate checks the flag and has readStoredMap parse the file
 * with this instance's Jackson ObjectMapper into a map from String to UUID. It then turns each
 * entry into an AlertToOrderEntity and inserts them all in one DAO call. The flag is set only
 * after that succeeds, so a file that exists but cannot be parsed leaves it unset and the next
 * migrate call tries again.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.type.MapType
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import com.zalveria.android.util.log.Logger

import java.io.FileInputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class AlertToOrderStorage(context: Context, private val alertToOrderDao: AlertToOrderDao) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.zalveria.android.feature.order.list.data.AlertToOrderMigration", Context.MODE_PRIVATE)
    private val objectMapper: ObjectMapper = ObjectMapper()

    /**
     * Moves the alert-to-order relations of the old storage file into the DAO, once; a failure is
     * logged and the move is tried again on the next start.
     */
    fun migrate() {
        val sharedPreferences = preferences
        try {
            if (!sharedPreferences.getBoolean("migrated", false)) {
                val typeFactory = objectMapper.typeFactory
                // Asks Jackson to build a ConcurrentHashMap with String keys and UUID values, so
                // the casts in the loop below hold for every entry of a successful read.
                val mapType = typeFactory.constructMapType(
                    ConcurrentHashMap::class.java,
                    String::class.java,
                    UUID::class.java
                )
                val readStoredMap = readStoredMap(this, mapType)
                // readStoredMap also returns null when the file is absent; the existence check
                // separates that case, which needs no migration, from a parse failure, which is
                // thrown so the flag stays unset.
                if (readStoredMap == null &&
                    LachesisAndroidApplication.appContext.getFileStreamPath("order_to_alert_storage").exists()
                ) {
                    throw IOException("Could not read the stored alert to order relations.")
                }

                if (readStoredMap != null) {
                    val arrayList = java.util.ArrayList<AlertToOrderEntity>(readStoredMap.size)
                    for ((k, v) in readStoredMap.entries) {
                        arrayList.add(AlertToOrderEntity(k as String, v as UUID))
                    }

                    alertToOrderDao.insert(*arrayList.toTypedArray())
                }

                // When the file was absent the size is null and the message reads Migrated null.
                Logger.i("Migrated ${readStoredMap?.size} alert to order relations.")

                // Reaching here means the insert did not throw; apply then writes the flag
                // asynchronously.
                val editor = sharedPreferences.edit()
                editor.putBoolean("migrated", true)
                editor.apply()
            }
        } catch (th: Throwable) {
            Logger.e(th, "Exception in launchAsync")
        }
    }

    companion object {
        /**
         * Returns null both when the file does not exist and when opening or parsing it throws;
         * that exception is logged as a warning, not rethrown.
         */
        @JvmStatic
        fun readStoredMap(
            storage: AlertToOrderStorage,
            mapType: MapType?
        ): ConcurrentHashMap<*, *>? {
            val file = "order_to_alert_storage"
            if (TextUtils.isEmpty(file)) {
                throw IllegalArgumentException("DataStorageHelper: filename argument required")
            }
            val lachesisAndroidApplication: Context = LachesisAndroidApplication.appContext
            var ms: FileInputStream? = null
            if (!lachesisAndroidApplication.getFileStreamPath(file).exists()) {
                Logger.w("DataStorageHelper: file not found $file")
                return null
            }
            var result: ConcurrentHashMap<*, *>? = null
            try {
                ms = FileInputStream(
                    lachesisAndroidApplication
                        .getFileStreamPath(file)
                )
                result = storage.objectMapper.readValue(ms, mapType) as ConcurrentHashMap<*, *>
            } catch (e: Exception) {
                Logger.w(
                    e,
                    "DataStorageHelper: error reading $mapType from $file"
                )
            } finally {
                // Closes the stream whatever the parse outcome, ignoring a failure to close.
                if (ms != null) {
                    try {
                        ms.close()
                    } catch (e: IOException) {
                    }

                }
            }
            return result
        }
    }
}
