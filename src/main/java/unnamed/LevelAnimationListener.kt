/*
 * When an orderbook row's animation ends, sets the final percent on its background view, redraws
 * it, and reports the holder as finished.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.orderbook.presentation.OrderbookLevelBgView

class LevelAnimationListener(
    private val view: OrderbookLevelBgView?,
    private val percent: Float?,
    private val adapter: OrderbookItemAnimatorContract,
    private val holder: RecyclerView.ViewHolder,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // A null view skips both calls.
        view?.setPercent(percent)
        view?.invalidate()
        // The holder is dropped from animatorsByHolder before dispatch, so code run during
        // dispatch finds no animator for it.
        adapter.animatorsByHolder.remove(holder)
        adapter.dispatchAnimationFinished(holder)
    }
}
