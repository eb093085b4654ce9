/*
 * Animates orderbook rows in a RecyclerView: adds, moves and removals are instant, while a content
 * change on a grouped orderbook slides the row's background bar between two percentages.
 * recordPreLayoutInformation copies the pair of percentages from a Payload3 payload into a
 * PairHolderInfo. animateChange later reads that info back to run a 400 ms ValueAnimator.
 * animatorsByHolder ties each holder to its animator, so a fresh change on a holder cancels the
 * one still running.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.orderbook.presentation.OrderbookLevelBgView

class OrderbookItemAnimator(val orderbookPreferences: AppPreferences) : DefaultItemAnimator() {

    /**
     * Keeps the latest animator started for each new holder; animateChange writes it and checks it
     * before starting another.
     */
    val animatorsByHolder = hashMapOf<RecyclerView.ViewHolder, Animator>()

    init {
        moveDuration = 0L
        addDuration = 0L
        removeDuration = 0L
    }

    /**
     * Reusing the holder makes oldHolder and newHolder the same view, so the bar animates in place
     * instead of crossfading two holders.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any?>
    ): ItemHolderInfo {
        if (!orderbookPreferences.isGrouped()) return super.recordPreLayoutInformation(
            state,
            viewHolder,
            changeFlags,
            payloads
        )
        val payload = payloads.firstOrNull() as? Payload3 ?: return super.recordPreLayoutInformation(
            state,
            viewHolder,
            changeFlags,
            payloads
        )
        // The grouping picks which pair to animate; for example a pair of 0.2f and 0.5f later
        // moves the bar from 0.2 to 0.5.
        val percent = when (orderbookPreferences.getGrouping()) {
            GroupingOption.PERCENT -> payload.percentSum
            GroupingOption.SIZE -> payload.percentSize
            GroupingOption.NONE -> return super.recordPreLayoutInformation(
                state,
                viewHolder,
                changeFlags,
                payloads
            )
        }
        val info = PairHolderInfo()
        info.pair = percent
        return info.setFrom(viewHolder)
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ): Boolean {
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo,
    ): Boolean {
        if (!orderbookPreferences.isGrouped()) return false

        animatorsByHolder[newHolder]?.run {
            if (isRunning) cancel()
        }

        val pair = (preInfo as? PairHolderInfo)?.pair
        val percentTo = pair?.second as? Float
        val percentFrom = pair?.first as? Float

        // Info from the fallback paths, or pair elements that are not Float, gets the default
        // change animation.
        return if (percentFrom == null || percentTo == null) {
            super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        } else {
            val bg: OrderbookLevelBgView? = (newHolder as? LevelViewHolder)?.binding?.bgView
            ValueAnimator.ofFloat(percentFrom, percentTo).apply {
                duration = 400
                interpolator = AccelerateInterpolator()
                addUpdateListener { bg?.setPercent(it.animatedValue as Float) }
                addListener(LevelAnimationListener(bg, percentTo, this@OrderbookItemAnimator, newHolder))
                animatorsByHolder[newHolder] = this
                start()
            }
            true
        }
    }
}
