/*
 * Lets Room keep a list of strings in one text column as a JSON array, using a Moshi instance from
 * Koin and a raw List adapter cast to List<String>.
 */
package com.zalveria.android.util.room

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent

class StringListTypeConverter : KoinComponent {

    private val moshi by lazy { getKoin().get<Moshi>() }

    private val jsonAdapter by lazy {
        moshi.adapter(List::class.java) as JsonAdapter<List<String>>
    }

    @TypeConverter
    fun fromMap(keys: List<String>): String {
        return jsonAdapter.toJson(keys)
    }

    @TypeConverter
    fun toMap(rawKeys: String): List<String>? {
        // Moshi returns null for the JSON literal null.
        return jsonAdapter.fromJson(rawKeys)
    }
}
