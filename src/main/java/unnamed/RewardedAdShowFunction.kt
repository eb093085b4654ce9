package unnamed

import android.app.Activity

/**
 * Type 0 - showing the rewarded ad of the supplied holder, if present
 * Other types - wrapping a task for the holder and the activity
 */
class RewardedAdShowFunction(
    val holder: InitCallbackHolder,
    val activity: Activity,
    val type: Int
) : Function1<Any?, Any?> {

    /**
     * With type 0 the call does nothing when no ad has loaded yet, and it returns Unit either way.
     */
    override fun invoke(input: Any?): Any? {
        return when (type) {
            0 -> {
                // showing the rewarded ad
                val rewardedAd = holder.rewardedAd
                rewardedAd?.showAd(activity)
                Unit
            }
            else -> {
                // Any other type returns a deferred wrapper and does not run the task here.
                val initFunction = ActivityTask(15, holder, activity)
                DeferredCall(initFunction, 0)
            }
        }
    }
}
