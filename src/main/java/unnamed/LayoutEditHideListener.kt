/*
 * Animator listener that sets the fragment's edit layout to GONE when an animation ends, which
 * also removes it from layout space. The start, repeat and cancel callbacks do nothing.
 */
package unnamed

import android.animation.Animator
import android.view.View
import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment

class LayoutEditHideListener(private val fragment: InstrumentNoteListFragment) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.layoutEdit.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
