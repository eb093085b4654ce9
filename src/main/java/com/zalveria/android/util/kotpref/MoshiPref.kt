/*
 * Kotpref preference that keeps a non-null value as a JSON string under key, or the property name
 * when key is null. Moshi is fetched from Koin lazily, so Koin must be started before the first
 * read or write. Missing, null or unreadable JSON falls back to default.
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

class MoshiPref<T : Any>(
    private val typeReference: Class<T>,
    private val default: T,
    override val key: String?,
    private val commitByDefault: Boolean,
) : AbstractPref<T>(), KoinComponent {

    private val moshi by lazy { getKoin().get<Moshi>() }
    /**
     * The adapter is built once, on first use, for the class passed in.
     */
    private val jsonAdapter: JsonAdapter<T> by lazy { moshi.adapter(typeReference) }

    override fun setToEditor(property: KProperty<*>, value: T, editor: SharedPreferences.Editor) {
        val jsonString = serializeToJson(value)
        editor.putString(key ?: property.name, jsonString)
    }

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): T {
        return preference.getString(key ?: property.name, null)
            ?.let(::deserializeFromJson)
            ?: default
    }

    @SuppressLint("CommitPrefEdits")
    override fun setToPreference(property: KProperty<*>, value: T, preference: SharedPreferences) {
        val jsonString = serializeToJson(value)
        preference
            .edit()
            .putString(key ?: property.name, jsonString)
            .execute(commitByDefault)
    }

    /**
     * Both a JSON null literal and any thrown parse error yield default, so bad stored data never
     * breaks a read.
     */
    private fun deserializeFromJson(json: String): T? = try {
        jsonAdapter.fromJson(json) ?: default
    } catch (e: Throwable) {
        Timber.w(e)
        default
    }

    private fun serializeToJson(value: T?): String? = value?.let { jsonAdapter.toJson(it) }
}
