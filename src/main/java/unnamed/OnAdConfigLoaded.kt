/*
 * A user mutation. When the current data holds a UserModel, it copies that model with lastActive
 * set to the config's freeDays and emits it as Success. Null data gives no change, and data of any
 * other type makes the cast throw.
 */
package unnamed

import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

data class OnAdConfigLoaded(
    val advertConfig: AdvertConfig
) : UserMutations() {
    override fun update(current: Resource<*>): UserUpdateResult {
        val userModel = current.data as UserModel? ?: return UserUpdateResult.noChange()
        return UserUpdateResult.next(Success(userModel.copy(lastActive = advertConfig.freeDays)))
    }
}
