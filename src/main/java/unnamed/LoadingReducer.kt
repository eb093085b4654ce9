/*
 * Whatever Resource it is given, hands Next.next a new Loading plus a fixed set of six actions and
 * effects, so the current value plays no part.
 */
package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource

object LoadingReducer : Mutation<Resource>() {

    override fun update(current: Resource) = Next.next(
        Loading(),
        setOf(
            FetchAction,
            ClearAction,
            ReloadBalanceEffect,
            CancelAction,
            ChangeLanguageEffect(null, null, null),
            DisableTwoFactorEffect,
        ),
    )
}
