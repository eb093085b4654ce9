/*
 * A loop effect that carries one notification token model as data.
 */
package unnamed

import com.zalveria.android.feature.notification.token.domain.entity.NotificationTokenModel

internal data class SaveModel(val model: NotificationTokenModel) : LoopEffect(13)
