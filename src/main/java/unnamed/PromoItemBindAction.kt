package unnamed

import com.zalveria.android.feature.reward.presentation.PromoEventListFragment

/** Binds a promo event row ([bindPromo]): finished events' titles in [finishedColor]. */
class PromoItemBindAction(
    fragment: PromoEventListFragment,
    finishedColor: Int,
    otherColor: Int,
    val kind: Int,
) : (RewardItemBinding, PromoEventModel) -> Unit {
    private val bind = bindPromo(fragment, finishedColor, otherColor)

    override fun invoke(binding: RewardItemBinding, item: PromoEventModel) = bind(item, binding)
}
