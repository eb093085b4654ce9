/*
 * A Kotpref delegate that keeps a nullable value as a JSON string through a Moshi adapter taken
 * from Koin. Reads parse the stored string and fall back to the default. Writes go either into
 * kotpref's shared editor or straight to the preferences, committed or applied as commitByDefault
 * says.
 */
package com.zalveria.android.util.kotpref

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.chibatching.kotpref.execute
import com.chibatching.kotpref.pref.AbstractPref
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.reflect.KProperty
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * MoshiPref for a nullable value: an absent key reads as the default, and writing null removes
 * the key.
 */
class MoshiNullablePref<T : Any>(
    private val typeReference: Class<T>,
    private val default: T?,
    override val key: String?,
    private val commitByDefault: Boolean,
) : AbstractPref<T?>(), KoinComponent {

    /**
     * Lazy, so Koin is asked for Moshi on first use rather than when the delegate is built.
     */
    private val moshi by lazy { getKoin().get<Moshi>() }
    private val jsonAdapter: JsonAdapter<T> by lazy { moshi.adapter(typeReference) }

    override fun setToEditor(property: KProperty<*>, value: T?, editor: SharedPreferences.Editor) {
        editor.putString(key ?: property.name, serializeToJson(value))
    }

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): T? {
        // A stored JSON null also parses to null and reads as the default.
        return preference.getString(key ?: property.name, null)
            ?.let(::deserializeFromJson)
            ?: default
    }

    @SuppressLint("CommitPrefEdits")
    override fun setToPreference(property: KProperty<*>, value: T?, preference: SharedPreferences) {
        preference
            .edit()
            .putString(key ?: property.name, serializeToJson(value))
            .execute(commitByDefault)
    }

    /**
     * Any parse failure is logged and yields the default, so a damaged value never throws to the
     * reader.
     */
    private fun deserializeFromJson(json: String): T? = try {
        jsonAdapter.fromJson(json)
    } catch (e: Throwable) {
        Timber.w(e)
        default
    }

    private fun serializeToJson(value: T?): String? = value?.let { jsonAdapter.toJson(it) }
}
