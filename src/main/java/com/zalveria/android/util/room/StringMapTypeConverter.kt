/*
 * Lets Room keep a string-to-string map in one text column as a JSON object, through a raw Map
 * adapter cast to Map<String, String>.
 */
package com.zalveria.android.util.room

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent

class StringMapTypeConverter : KoinComponent {

    /**
     * Resolved from Koin on the first conversion, so Koin must be started before Room converts
     * anything.
     */
    private val moshi by lazy { getKoin().get<Moshi>() }

    private val jsonAdapter by lazy {
        moshi.adapter(Map::class.java) as JsonAdapter<Map<String, String>>
    }

    @TypeConverter
    fun fromMap(keys: Map<String, String>): String {
        return jsonAdapter.toJson(keys)
    }

    @TypeConverter
    fun toMap(rawKeys: String): Map<String, String>? {
        return jsonAdapter.fromJson(rawKeys)
    }
}
