/*
 * Runnable that updates the drawing screen's views in one of two modes. METHOD hides the
 * before-draw container, shows the after-draw one and sets the alert view's visibility. DRAWER
 * scrolls each scrollable container that is present to its end in the reading direction.
 */
package unnamed

import android.view.View
import com.zalveria.android.util.extensions.isRTL

class ScreenLayoutUpdater(
    private val presenter: ShapeColorController,
    private val mode: Mode
) : Runnable {

    enum class Mode {
        DRAWER,
        METHOD
    }

    override fun run() {
        when (mode) {
            Mode.METHOD -> presenter.binding.run {
                beforeDrawContainer.gone()
                afterDrawContainer.show()

                val shape = presenter.selectedShape
                shapeCreateAlert.setVisibleOrGone(
                    when {
                        // An AlertLineShape shows the alert only when it is hidden and
                        // alertVisible is set; any other hidden shape shows it, and no selection
                        // hides it.
                        shape is AlertLineShape -> shape.isHidden && presenter.alertVisible
                        else -> shape?.isHidden ?: false
                    }
                )
            }

            Mode.DRAWER -> presenter.binding.run {
                scrollableContainerVertical?.run {
                    // Before layout, sizes are not known yet, so a listener repeats the scroll
                    // after layout; 0 and 1 tag the vertical and horizontal container.
                    if (!isLaidOut || isLayoutRequested) {
                        addOnLayoutChangeListener(ScrollToEndListener(this, presenter, 0))
                    } else {
                        fullScroll(if (root.context.isRTL) View.FOCUS_LEFT else View.FOCUS_RIGHT)
                    }
                }
                scrollableContainerHorizontal?.run {
                    if (!isLaidOut || isLayoutRequested) {
                        addOnLayoutChangeListener(ScrollToEndListener(this, presenter, 1))
                    } else {
                        fullScroll(if (root.context.isRTL) View.FOCUS_LEFT else View.FOCUS_RIGHT)
                    }
                }
            }
        }
    }
}
