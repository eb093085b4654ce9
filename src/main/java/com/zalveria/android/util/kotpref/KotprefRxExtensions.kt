/*
 * Turns a Kotpref property into an Observable. It emits the current value on subscription and
 * again whenever the property's SharedPreferences key changes. Each subscription registers its own
 * change listener, and disposal unregisters it. Values are delivered on the Android main thread.
 */
package com.zalveria.android.util.kotpref

import android.content.SharedPreferences
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.pref.AbstractPref
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible

/**
 * Call this method to make observable any Kotpref property.
 * Default property name is used as a key used in [SharedPreferences].
 * If custom key is specified in delegate, it will be used instead.
 */
fun <T : Any> KotprefModel.asObservable(property: KProperty0<T>): Observable<T> =
    Observable.create<T> { emitter ->
        observeProperty(property, this, emitter)
    }.observeOn(AndroidSchedulers.mainThread())

private fun <T : Any> observeProperty(
    property: KProperty0<T>,
    t: KotprefModel,
    emitter: ObservableEmitter<T>,
) {

    // Reading the delegate needs reflective access, which is switched off again after the key is
    // read.
    property.isAccessible = true
    val delegate = property.getDelegate() as? AbstractPref<*>

    // A delegate with no custom key falls back to the property name, so a property named token
    // without a key listens on "token".
    val key = delegate?.key ?: property.name
    property.isAccessible = false
    // The first value is emitted before the listener is registered.
    emitter.onNext(property.get())

    val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            notifyPropertyChanged(key, emitter, property, changedKey)
        }
    t.preferences.registerOnSharedPreferenceChangeListener(listener)

    emitter.setCancellable { unregisterListener(t, listener) }
}

private fun <T : Any> notifyPropertyChanged(
    key: String,
    emitter: ObservableEmitter<T>,
    property: KProperty0<T>,
    changedKey: String?,
) {
    // Changes to other keys are ignored. On a match, the value is reread through the property
    // getter.
    if (changedKey == key) {
        emitter.onNext(property.get())
    }
}

private fun unregisterListener(
    t: KotprefModel,
    listener: SharedPreferences.OnSharedPreferenceChangeListener,
) {
    t.preferences.unregisterOnSharedPreferenceChangeListener(listener)
}
