/*
 * Invoking it runs one presenter action picked by index: 2 and 3 call handleDelayedResult(true), 5
 * launches signInLauncher, and any other index calls dismissDelayed.
 */
package unnamed

import androidx.activity.result.launchUnit

class ButtonClickAction(
    private val owner: PaywallPresenter,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> owner.dismissDelayed()
            1 -> owner.dismissDelayed()
            2 -> owner.handleDelayedResult(true)
            3 -> owner.handleDelayedResult(true)
            4 -> owner.dismissDelayed()
            5 -> owner.signInLauncher.launchUnit()
            else -> owner.dismissDelayed()
        }
    }
}
