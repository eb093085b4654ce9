/*
 * A loop effect that carries a notification token model and prints as UpdateModel.
 */
package unnamed

import com.zalveria.android.feature.notification.token.domain.entity.NotificationTokenModel

data class TokenUpdateModel(val model: NotificationTokenModel) : LoopEffect(13) {

    override fun toString(): String = "UpdateModel(model=$model)"
}
