/*
 * Drives a bottom editing panel for a chart shape. The init block wires each button to a
 * ShapeEditListener callback, and several buttons pick a before-draw or an edited-shape callback
 * depending on whether beforeDrawContainer is visible. showShape stores the renderer, tracks the
 * EditShape screen and calls updateButtons, which switches to the after-draw toolbar and sets each
 * button from the shape's flags; showBeforeDraw shows the pre-drawing container instead. animateIn
 * slides the container up, and hide slides it down, marks it gone and clears the shape. The locked
 * and visible flags mirror updateLock and updateVisibility, so the toggle buttons can request the
 * opposite value.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler

class ShapeColorController(
    private val activity: Activity,
    private val chartView: ChartView,
    private val binding: ChartShapeBinding,
    private val bottomLayout: ShapeSettingsPanel,
    private val layoutFactory: SheetFactory,
    private val listener: ShapeEditListener,
    val analyticsHandler: AnalyticsHandler
) {
    /**
     * Set by showShape and cleared by hide; updateButtons does nothing while it is null.
     */
    private var currentShape: ShapeRenderer? = null

    /**
     * When true, animateIn returns without showing the panel; hide resets it to false.
     */
    var hidden = false
    /**
     * Gates the create-alert click and, for an AlertLineShape, whether that button is shown.
     */
    var alertAllowed = false
    /**
     * Last value passed to updateLock; the lock button asks the listener for its inverse.
     */
    private var locked = false
    /**
     * Last value passed to updateVisibility, starting as true; the visibility button requests its
     * inverse.
     */
    private var visible = true

    /**
     * Platform short animation time in milliseconds, shared by the slide-in and slide-out
     * animations.
     */
    private val animDuration =
        chartView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    /**
     * Filled from the renderer in showShape before updateButtons pushes it into shapeColorAfter,
     * so that order must be kept.
     */
    private var colors = emptyList<String>()

    /**
     * Detached from the container's layoutTransition in hide.
     */
    private val transitionListener = LayoutTransitionListener(this)

    init {
        binding.shapeCancel.setOnClickListener {
            listener.onClose()
        }

        binding.shapeDelete.setOnClickListener {
            // While the before-draw container is visible, the same button removes the pending
            // drawing instead of deleting a shape.
            if (binding.beforeDrawContainer.isVisible) {
                listener.onRemoveBeforeDraw()
            } else {
                listener.onDeleteClicked()
            }
        }

        binding.shapeDone.setOnClickListener {
            if (binding.beforeDrawContainer.isVisible) {
                // Returns early so no color, width or style is sent before drawing has started.
                return@setOnClickListener listener.onBeforeDone()
            }
            val color = binding.shapeColorAfter.selectedColor()
            // A size text that is not an integer, such as an empty string, falls back to width 5,
            // sent as 5f.
            val lineWidth = binding.shapeLinePicker.selectedSize().toIntOrNull() ?: 5
            val lineStyle = binding.shapeLineStylePicker.selectedStyle()
            listener.onShapeColorSelected(color, lineWidth.toFloat(), lineStyle)
        }

        binding.shapeGeneralEdit.setOnClickListener {
            listener.onGeneralEdit()
        }

        binding.shapeAlertSettings.setOnClickListener {
            listener.onAlertSettings()
        }

        binding.shapeStyleEdit.setOnClickListener {
            listener.onStyleEdit()
        }

        binding.shapeTitleEdit.setOnClickListener {
            listener.onTitleEdit()
        }

        binding.shapeColorBefore.setOnClickListener {
            bottomLayout.fadeInLineColor()
            // Disabled after opening the line color view so repeat taps do not re-trigger the
            // fade; nothing in this class re-enables it.
            binding.shapeColorBefore.isEnabled = false
        }

        binding.shapeColorAfter.setOnClickListener {
            listener.onFillColorClicked()
        }

        binding.shapeUndo.setOnClickListener {
            listener.onUndo()
        }

        binding.shapeCopy.setOnClickListener {
            listener.onCopyShape()
        }

        binding.shapeCreateAlert.setOnClickListener {
            // Taps are ignored unless alertAllowed is true.
            if (alertAllowed) {
                listener.onShowAlertPanel()
            }
        }

        binding.shapeVisibility.setOnClickListener {
            listener.onShapeVisibilityChanged(!visible)
        }

        binding.shapeAddPoint.setOnClickListener {
            if (binding.beforeDrawContainer.isVisible) {
                listener.onSmoothBeforeDraw()
            } else {
                listener.onSmoothShape()
            }
        }

        binding.shapeRemovePoint.setOnClickListener {
            if (binding.beforeDrawContainer.isVisible) {
                listener.onAngularBeforeDraw()
            } else {
                listener.onAngularShape()
            }
        }

        binding.shapeShare.setOnClickListener {
            listener.onShareShape()
        }

        binding.shapeLock.setOnClickListener {
            listener.onShapeLockChanged(!locked)
        }

        // INVISIBLE rather than gone keeps the container measured, so animateIn can use its height
        // as the start offset.
        binding.container.visibility = View.INVISIBLE
    }


    fun animateIn() {
        if (hidden) return
        binding.container.run {
            visibility = View.VISIBLE
            // Starts one container height below its resting place, e.g. height 300 px starts at
            // translationY 300, then animates to 0.
            translationY = height.toFloat()
            animate()
                .translationY(0f)
                .setDuration(animDuration)
                .setInterpolator(DecelerateInterpolator())
                .setListener(null)
                .start()
        }
    }

    fun hide() {
        bottomLayout.toggleMode(false)

        binding.container.run {
            // Moves down by one height relative to the current translation; the container becomes
            // gone only when the animation ends.
            animate()
                .translationYBy(height.toFloat())
                .setDuration(animDuration)
                .setListener(AnimatorCallbacks { binding.container.gone() })
                .start()
        }

        // Dropping the shape makes later updateButtons calls no-ops until showShape runs again.
        currentShape = null
        binding.container.run {
            layoutTransition?.removeTransitionListener(transitionListener)
            layoutTransition = null
        }

        // Reset so the next animateIn is not skipped.
        hidden = false
    }

    fun updateLock(isLocked: Boolean) {
        binding.run {
            when (isLocked) {
                true -> {
                    shapeLock.setImageResource(R.drawable.ic_lock)
                    shapeDelete.isEnabled = false
                    shapeUndo.isEnabled = false
                }
                false -> {
                    shapeLock.setImageResource(R.drawable.ic_unlock)
                    shapeDelete.isEnabled = true
                    // Undo comes back only if the chart reports something to undo.
                    shapeUndo.isEnabled = chartView.canUndo()
                }
            }
        }

        locked = isLocked
    }

    fun updateVisibility(isVisible: Boolean) {
        binding.run {
            when (isVisible) {
                true -> {
                    shapeVisibility.setImageResource(R.drawable.ic_visibility)
                }
                false -> {
                    shapeVisibility.setImageResource(R.drawable.ic_invisible)
                }
            }
        }

        visible = isVisible
    }

    fun updateButtons() {
        val shape = currentShape ?: return

        binding.run {
            // Position shapes get a different delete icon from other shapes.
            shapeDelete.setImageResource(
                if (shape is PositionShape)
                    R.drawable.ic_baseline_remove_shopping_cart_24
                else
                    R.drawable.baseline_delete_24
            )

            // Swaps to the after-draw toolbar, the reverse of showBeforeDraw.
            beforeDrawContainer.gone()
            beforeDrawContainer.isClickable = false

            afterDrawContainer.show()
            afterDrawContainer.isClickable = true

            shapeColorAfter.isVisible = shape.isLabelEnabled()
            shapeVisibility.isVisible = shape.isDraggable()
            // Alert lines also need alertAllowed; other shapes depend only on isHidden().
            shapeCreateAlert.isVisible =
                when (shape) {
                    is AlertLineShape -> shape.isHidden() && alertAllowed
                    else -> shape.isHidden()
                }
            shapeUndo.isVisible = shape.isEditable()
            shapeLock.isVisible = shape.isFlippable()
            shapeCopy.isVisible = shape.isAutoScaled()
            shapeTitleEdit.isVisible = shape.isSelectable()
            shapeStyleEdit.isVisible = shape.isDeltaVisible()
            shapeGeneralEdit.isVisible = shape.isVolumeVisible()
            shapeAlertSettings.isVisible = shape.isLocalOnly()
            shapeAddPoint.isVisible = shape.isAutoPlaced()
            shapeRemovePoint.isVisible = shape.isAutoPlaced()
            shapeShare.isVisible = shape.isLinked()
            // Add and remove point share visibility but are enabled by separate flags.
            shapeAddPoint.isEnabled = !shape.isMovable()
            shapeRemovePoint.isEnabled = !shape.isResizable()

            shapeColorAfter.setColors(colors)
        }
    }

    fun showShape(shapeDrawer: ShapeRenderer, instrumentId: InstrumentId) {
        colors = shapeDrawer.getPoints()
        // Posted, so the pickers and line color are set after this method, including its
        // updateButtons call, has returned.
        binding.container.post {
            shapeDrawer.updatePriceMap()
            binding.shapeLinePicker.setSelectedSize(shapeDrawer.getLineWidth())
            binding.shapeLineStylePicker.setSelectedStyle(shapeDrawer.getLineStyle())
            binding.run {
                shapeColorBefore.setColor(shapeDrawer.getLineColor())
            }
        }

        currentShape = shapeDrawer

        val screen = Analytics.Screen.EditShape
        analyticsHandler.trackScreen(screen)

        updateButtons()
    }

    fun showBeforeDraw(instrumentId: InstrumentId, colors: List<String>) {
        binding.run {
            container.post {
                // Only the first color is shown; an empty list leaves the draw colors unchanged.
                colors.firstOrNull()?.let {
                    bottomLayout.setVisibleDrawColors(listOf(it))
                }
            }

            // Shows the pre-drawing controls and makes the after-draw toolbar gone and
            // unclickable, so the two containers never take clicks at once.
            beforeDrawContainer.show()
            beforeDrawContainer.isClickable = true

            afterDrawContainer.gone()
            afterDrawContainer.isClickable = false
        }
    }

}
