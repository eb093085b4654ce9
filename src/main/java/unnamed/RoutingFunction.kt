/*
 * Pairs a stored callback with an integer type to make one-argument functions that adapt an
 * incoming value before it reaches the callback. Some branches forward the value or its throwable,
 * some wrap a throwable in a failed Result, and some hand the callback to a helper together with
 * the value. Branch 18 picks a locale code before calling it. The type is fixed per instance, so
 * each instance always takes the same branch.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.ui.platform.InspectorInfo
import com.valtatix.android.Core
import com.valtatix.android.CoreProtocol
import com.valtatix.android.pairing.client.PairingProtocol
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.valtatix.android.pairing.handler.PairingController
import com.valtatix.android.sdk.storage.data.dao.IdentitiesQueries
import com.zalveria.android.feature.help.data.model.HelpCenterLocaleDto
import com.zalveria.android.model.enums.Color
import java.util.Locale

class RoutingFunction(
    val callback: Function1<Any?, Any?>,
    val type: Int
) : Function1<Any?, Any?> {
    /**
     * Branches without a return (1 to 12 and 24) discard the callback's result and reach the final
     * Unit. All other branches return what their call produces.
     */
    override fun invoke(func: Any?): Any? {

        when (type) {
            0 -> return AnchoredDraggableState.Companion.g(func, callback)
            1 -> {
                func as ClientError
                callback(func.throwable)
            }
            2 -> {
                func as ClientError
                callback(func.throwable)
            }
            3 -> {
                func as ClientError
                // Only branch 3 logs before forwarding; branches 1 and 2 forward the throwable
                // alone.
                AppLogger.instance.e(func.throwable, "SignClient disconnect failed")
                callback(func.throwable)
            }
            4 -> {
                func as Throwable
                // Branches 4 to 9 wrap the throwable in a failed Result, so the callback receives
                // a failure value rather than a bare exception.
                callback(Result.failure<Any?>(func))
            }
            5 -> {
                func as Throwable
                callback(Result.failure<Any?>(func))
            }
            6 -> {
                func as Throwable
                callback(Result.failure<Any?>(func))
            }
            7 -> {
                func as Throwable
                callback(Result.failure<Any?>(func))
            }
            8 -> {
                func as Throwable
                callback(Result.failure<Any?>(func))
            }
            9 -> {
                func as Throwable
                callback(Result.failure<Any?>(func))
            }
            // Branches 10 to 12 pass the cast value on unchanged.
            10 -> callback(func as ChainInfo)
            11 -> callback(func as ChainInfo)
            12 -> callback(func as Color)
            13 -> {
                return CoreProtocol.h(callback, func as Throwable)
            }
            14 -> return DismissState.Companion.a(func as DismissValue, callback)
            15 -> return DrawerState.Companion.a(func as DrawerValue, callback)
            16 -> return androidx.compose.material.DrawerState.Companion.a(
                func as androidx.compose.material.DrawerValue,
                callback
            )
            17 -> return kotlinx.coroutines.internal.b(callback, func as Throwable)
            18 -> {
                // Prefer the device language, fall back to English
                val localeListDto = func as List<HelpCenterLocaleDto>
                // Example: on a German device with codes [en, fr] there is no "de" match, so the
                // English entry gives "en". With [fr] alone both searches fail.
                val code = localeListDto.find { it.code == Locale.getDefault().language }?.code
                    ?: localeListDto.find { it.code == Locale.ENGLISH.language }?.code
                return if (code == null) {
                    // When no code is found, the callback is never called and an error result is
                    // returned instead.
                    AsyncResult.error(NullPointerException())
                } else {
                    // The callback must return an AsyncResult here, or this cast throws.
                    callback(code) as AsyncResult
                }
            }

            19 -> {
                return IdentitiesQueries.f(callback, func as QueryCursor)
            }
            20 -> {
                return androidx.compose.runtime.saveable.a(func as List<Any?>, callback)
            }
            21 -> {
                return androidx.navigation.compose.z(callback, func as AnimatedContentTransitionScope<*>)
            }
            22 -> return androidx.compose.foundation.layout.b(callback, func as InspectorInfo)
            23 -> return androidx.compose.foundation.layout.d(callback, func as InspectorInfo)
            24 -> {
                // Only the error's throwable reaches the callback, not the error object.
                callback((func as Core.Model.Error).throwable)
            }
            25 -> {
                return PairingController.d(callback, func as Throwable)
            }
            26 -> {
                return PairingEngine.h(callback, func as Throwable)
            }
            27 -> {
                return PairingProtocol.k(callback, func as Throwable)
            }
            28 -> {
                return PairingProtocol.b(callback, func as Throwable)
            }
            else -> {
                // Every type of 29 or more, and any negative type, ends up here.
                return PairingProtocol.g(callback, func as Throwable)
            }
        }

        return Unit
    }
}
