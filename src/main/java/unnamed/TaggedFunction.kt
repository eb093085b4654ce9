/*
 * Gathers many unrelated one-argument conversions behind one function type. A TaggedFunction is
 * built with an integer tag, and every invoke dispatches on that tag to one branch, casting the
 * untyped argument to whatever that branch expects. The branches cover Compose animation helpers,
 * RSS item filtering, mapping auth states and server responses to events, limit and
 * alert-expiration extraction, and two branches that register groups of definitions on a uc6
 * receiver, each definition carrying its own TaggedDefinition tag. Tag 5 reuses this class,
 * passing a TaggedFunction(6) as its slide offset. The immutable tag is the only state, so
 * instances can be shared freely.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.TransformableKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.room.TriggerBasedInvalidationTracker
import androidx.sqlite.SQLiteStatement

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.common.util.Clock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.feature.user.core.data.entity.AuthUpdateResponse
import com.zalveria.android.feature.user.core.data.entity.DeleteAccountResponse
import com.zalveria.android.feature.user.core.data.entity.PurchaseDto
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.network.websocket.error.response.UndefinedResponseError
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import com.zalveria.android.util.hash.HashProvider

import java.time.Duration
import java.time.format.DateTimeParseException

import java.util.concurrent.Executor

import org.mcsoxford.rss.RSSItem

/** One-argument function whose behaviour is selected by [tag]. */
class TaggedFunction(val tag: Int) : (Any?) -> Any? {
    /**
     * The tag is fixed at construction, so one instance always takes the same branch. Casts are
     * unchecked against the tag: passing a value of the wrong type throws ClassCastException. Any
     * tag outside 0 to 28, including negative ones, falls through to the final Dp branch.
     */
    override fun invoke(value: Any?): Any? = when (tag) {
        0 -> TransformableKt.a(value as Offset)
        1 -> TransitionKt.d(value as SeekableTransitionState<*>)
        2 -> TransitionKt.c(value as () -> Any)
        3 -> TriggerBasedInvalidationTracker.c(value as SQLiteStatement)
        // Keeps an item only when both title and link are present; an empty but non-null title or
        // link still passes.
        4 -> (value as RSSItem).let { it.title != null && it.link != null }
        // Ignores its argument and builds a transition where new content fades in from fully
        // transparent while sliding horizontally, and old content fades out to fully transparent.
        // The slide offset comes from tag 6. With a full width of 400 the content starts 200 to
        // the right, since a positive offset lies on the right.
        5 -> (fadeIn(initialAlpha = 0f) + slideInHorizontally(
            initialOffsetX = TaggedFunction(6) as (Int) -> Int,
        )).togetherWith(fadeOut(targetAlpha = 0f))
        // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
        6 -> (value as Int) / 2
        // Because this when is used as a value, it must cover every AuthState subtype. Tags 8 and
        // 14 repeat this mapping exactly.
        7 -> when (val state = value as AuthState) {
            is SignedIn -> OnAuthFinished(state)
            is AuthFailure -> OnAuthProviderFailure(state)
        }
        8 -> when (val state = value as AuthState) {
            is SignedIn -> OnAuthFinished(state)
            is AuthFailure -> OnAuthProviderFailure(state)
        }
        // The comparison with "OK" is exact and case-sensitive, so "ok" or a null code takes the
        // failure path.
        9 -> (value as DeleteAccountResponse).let { response ->
            if (response.code == "OK") {
                LoadingReducer.instance
            } else {
                // Wraps the server's code and message with the fixed operation name "delete", so
                // the failure carries the original response details.
                val error = UndefinedResponseError(
                    "delete",
                    response.code,
                    response.message,
                )
                AccountDeletionFailure(error)
            }
        }
        10 -> OnServerAuthResult(value as AuthResult)
        // Casts to Throwable before logging and returns whatever Logger.w returns.
        11 -> Logger.w(value as Throwable)
        // A signed-in state with no email still shows the verification step, with an empty string
        // as the address.
        12 -> ShowEmailVerification((value as SignedIn).email.orEmpty())
        13 -> OnAuthFinished(value as SignedIn)
        14 -> when (val state = value as AuthState) {
            is SignedIn -> OnAuthFinished(state)
            is AuthFailure -> OnAuthProviderFailure(state)
        }
        15 -> LimitsLoaded(limits = value as Map<UserStatus, Limits>)
        // Returns true for every input, including null.
        16 -> true
        17 -> BillingFailure(error = value as Throwable)
        18 -> OnAdConfigLoaded(config = value as AdvertConfig)
        19 -> (value as TotpConfirmResult).let { TotpConfirmed(it.token) }
        // Translates the raw response into an AuthUpdate. Null lists become empty, null status
        // entries are dropped, and any purchase that toPurchase maps to null is dropped. Limits
        // are converted without a null fallback.
        20 -> (value as AuthUpdateResponse).let { resp ->
            val update = AuthUpdate(
                status = resp.status?.filterNotNull().orEmpty(),
                purchases = resp.purchases?.mapNotNull(PurchaseDto::toPurchase).orEmpty(),
                invalidPurchases = resp.invalidPurchases?.mapNotNull(PurchaseDto::toPurchase).orEmpty(),
                limits = resp.limits.toLimits(),
                features = resp.features?.mapValues { (_, v) ->
                    try {
                        // Each feature value is parsed as an ISO-8601 duration. For example,
                        // "PT30M" becomes thirty minutes.
                        Duration.parse(v)
                    } catch (e: DateTimeParseException) {
                        // A malformed entry is logged and mapped to zero, so one bad feature does
                        // not fail the whole update.
                        Logger.e(e)
                        Duration.ZERO
                    }
                }.orEmpty(),
            )
            AuthUpdated(update)
        }
        21 -> Unit
        // Destructures a map entry into status and limits, pairing that status with the limits'
        // alert expiration. Tag 23 reads the duration back out.
        22 -> (value as Map.Entry<UserStatus, Limits>).let { (s, l) -> AlertExpiration(l.alertExpiration, s) }
        23 -> (value as AlertExpiration).duration
        // Registers seven definitions on the receiver, in order, using TaggedDefinition tags 7
        // through 13. Each block builds one definition for one type with no qualifier, no
        // secondary types and the Singleton kind. It then wraps the definition in mh9 and passes
        // it to it.b.
        24 -> (value as uc6).let {
            run {
                val beanDefinition = sr0(
                    ht8.e,
                    UserMobiusLoopFactory::class,
                    null,
                    TaggedDefinition(7),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    EffectHandlerFactory::class,
                    null,
                    TaggedDefinition(8),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    UserManager::class,
                    null,
                    TaggedDefinition(9),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    UserSessionFlows::class,
                    null,
                    TaggedDefinition(10),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    UserProfileRepository::class,
                    null,
                    TaggedDefinition(11),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    UserAuthProvider::class,
                    null,
                    TaggedDefinition(12),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    AppConfig::class,
                    null,
                    TaggedDefinition(13),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            // Returns Unit so the branch's value does not depend on the last registration call.
            Unit
        }
        // Registers nine definitions using TaggedDefinition tags 15 through 23. HashProvider and
        // Executor each appear twice, told apart by primary and secondary qualifiers.
        25 -> (value as uc6).let {
            run {
                val beanDefinition = sr0(
                    ht8.e,
                    FirebaseCrashlytics::class,
                    null,
                    TaggedDefinition(15),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    Clock::class,
                    null,
                    TaggedDefinition(16),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    HashProvider::class,
                    Qualifiers.primaryHash,
                    TaggedDefinition(17),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    HashProvider::class,
                    Qualifiers.secondaryHash,
                    TaggedDefinition(18),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    ObjectMapper::class,
                    null,
                    TaggedDefinition(19),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                // This is the only definition in either registration branch that uses the Factory
                // kind, and its wrapper is u83 instead of mh9.
                val beanDefinition = sr0(
                    ht8.e,
                    CountingKeyGeneratorMap::class,
                    null,
                    TaggedDefinition(20),
                    tc5.Factory,
                    emptyList(),
                )
                it.b(u83(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    Executor::class,
                    Qualifiers.secondaryExecutor,
                    TaggedDefinition(21),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    Executor::class,
                    Qualifiers.primaryExecutor,
                    TaggedDefinition(22),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            run {
                val beanDefinition = sr0(
                    ht8.e,
                    Moshi::class,
                    null,
                    TaggedDefinition(23),
                    tc5.Singleton,
                    emptyList(),
                )
                it.b(mh9(beanDefinition))
            }

            // As in tag 24, the branch ends with Unit once every definition is registered.
            Unit
        }
        // Tags 26 to 28 and the final branch each cast the argument to one specific type before
        // the call. A value of another type throws instead of converting.
        26 -> VectorConvertersKt.e(value as Float)
        27 -> VectorConvertersKt.l(value as Int)
        28 -> VectorConvertersKt.f(value as AnimationVector1D)
        else -> VectorConvertersKt.b(value as Dp)
    }
}
