/*
 * Applies a server auth result to the loaded user: copies its fields into the model under a fresh
 * session id, then returns the model with a fixed set of effects. Non-anonymous users also get the
 * theme effect. Without loaded data it reports no change.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import java.util.UUID

internal data class OnServerAuthResult(val result: AuthResult2) : Mutation() {

    override fun update(current: Resource<UserModel>): Next {
        // Проверка
        val model = current.data ?: return Next.noChange()

        // Each feature key in limits.features becomes a ProductFeatureModel, with extraDuration
        // looked up under the same key in result.features, so it can be null.
        val updated = model.copy(
            sessionId = UUID.randomUUID(),
            // Обновляем поля
            isVerified = result.isVerified,
            purchases = result.status,
            invalidPurchases = result.purchases,
            limits = result.limits,
            properties = result.properties,
            createdAt = result.createdAt,
            lastActive = result.lastActive,
            features = result.limits.features.mapValues { (feature, duration) ->
                ProductFeatureModel(
                    feature = feature,
                    duration = duration,
                    extraDuration = result.features[feature]
                )
            }
        )

        // A mutable set, so SetThemeEffect can be added below.
        val effects = mutableSetOf(
            RequestLogoutEffect,
            RefreshProfileEffect,
            LogUserInfo(updated.uid, updated.tier, updated.displayName, updated.email, updated.createdAt),
            ShareEffect(updated.purchases),
            ConfirmEmailEffect(updated.uid),
            ShowToastEffect
        )

        if(!updated.isAnonymous) {
            effects += SetThemeEffect
        }

        return Next.next(
            model = Success(updated),
            effects = effects
        )
    }
}
