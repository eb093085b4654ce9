/*
 * Links an Animator's lifecycle to a ChangeAnimator, reporting the held view holder's change as
 * starting when the animation starts and finished when it ends; cancel and repeat do nothing.
 */
package unnamed

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

class ChangeAnimatorListener(
	val adapter: ChangeAnimator,
	val viewHolder: RecyclerView.ViewHolder
) : Animator.AnimatorListener {

	override fun onAnimationCancel(animation: Animator) = Unit

	override fun onAnimationEnd(animation: Animator) =
		adapter.dispatchChangeFinished(viewHolder, true)

	override fun onAnimationRepeat(animation: Animator) = Unit

	override fun onAnimationStart(animation: Animator) =
		adapter.dispatchChangeStarting(viewHolder, true)
}
