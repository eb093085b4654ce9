/*
 * Shows at most one bottom sheet at a time in the container, with the foreground view as a fading
 * scrim and the tapped view marked selected while its sheet is open. open is the entry point: a
 * new key replaces the current sheet through show, and the same key toggles it closed. With
 * keepHistory, the replaced sheet is pushed onto history so that pop or a repeat open can bring it
 * back. bottomSheetBehavior and the current fields describe the visible sheet and are cleared
 * together by dismiss, and each show and hide also updates the activity's isSheetDragging flag and
 * pager input.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.util.bottomSheetCallback
import com.zalveria.android.util.getBottomSheetMaxWidth

class ShapeSettingsPanel(
    val activity: InstrumentTabActivity,
    val container: ViewGroup,
    val foreground: View,
    val anchor: View?,
) {
    /**
     * Null after dismiss, and compared by identity in the delayed expand to detect that a newer
     * sheet has replaced this one.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var currentKey: String? = null
    var currentView: View? = null
    var currentSheetView: View? = null
    var alphaAnimator: ViewPropertyAnimator? = null
    /**
     * Holds the sheets replaced while keepHistory was true, newest last, and each entry keeps the
     * view, layout and key needed to show it again.
     */
    val history = ArrayDeque<KeyedViewPair>()

    fun show(view: View?, layout: View, key: String) {
        val oldSheetView = currentSheetView
        // When the new view has the same id as the current one, it stays selected instead of being
        // deselected as the old view.
        val oldView = if (view?.id == currentView?.id) null else currentView
        val oldView2 = oldView
        val b = bottomSheetBehavior
        if (b != null && b.state == BottomSheetBehavior.STATE_SETTLING) {
            // Sheet is still settling, remove it immediately
            b.setBottomSheetCallback(null)
            container.removeView(oldSheetView)
            oldView2?.isSelected = false
        } else {
            if (b != null) {
                // Otherwise the old sheet animates to hidden, and this callback removes its view
                // and deselects its old view on the next state change of that behavior.
                b.bottomSheetCallback({ _, _ ->
                    container.removeView(oldSheetView)
                    oldView2?.isSelected = false
                })
            }
            b?.state = BottomSheetBehavior.STATE_HIDDEN
            activity.isSheetDragging = false
            activity.updatePagerInputEnabled()
        }

        currentKey = key
        currentView = view
        view?.isSelected = true

        val maxWidth = getBottomSheetMaxWidth(layout.resources)
        currentSheetView = layout

        // The width is capped at the bottom-sheet maximum.
        layout.layoutParams = CoordinatorLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            behavior = BottomSheetBehavior<View>()
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // Removing first lets a layout already in the container be added again without the parent
        // error addView raises, and indexOfChild gives -1 for a null or absent anchor, which
        // appends the sheet last.
        container.removeView(layout)
        container.addView(layout, container.indexOfChild(anchor))

        val behaviorNew = BottomSheetBehavior.from(layout)
        behaviorNew.apply {
            isHideable = true
            peekHeight = 0
            isFitToContents = true
            setSkipCollapsed(true)
            // Starting hidden with a zero peek height and no collapsed state lets the delayed call
            // animate it straight to expanded.
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Any path that hides this sheet, including a user swipe, ends in dismiss.
        behaviorNew.bottomSheetCallback({ _, state ->
            if (state == BottomSheetBehavior.STATE_HIDDEN) dismiss()
        })
        bottomSheetBehavior = behaviorNew

        foreground.setOnClickListener { dismiss() }
        animateScrim(1f)
        // The sheet opens and the flag is set 50 ms after the sheet was attached, not in the same pass.
        container.postDelayed({
            // Skips the expand if dismiss or another show ran within the 50 ms.
            if (bottomSheetBehavior !== behaviorNew) return@postDelayed
            behaviorNew.state = BottomSheetBehavior.STATE_EXPANDED
            activity.isSheetDragging = true
            activity.updatePagerInputEnabled()
        }, 50L)
    }

    fun open(key: String, view: View?, layout: View, keepHistory: Boolean) {
        // The same key toggles the sheet: it is hidden, and with keepHistory the newest history
        // entry is shown and popped. Example: open A, then open B with keepHistory, and A is
        // pushed; opening B again hides B, shows A and empties history.
        if (key == currentKey) {
            hideSheet()
            if (keepHistory) {
                if (history.isNotEmpty()) {
                    history.lastOrNull()?.let { show(it.view, it.layout, it.key) }
                    history.removeLast()
                }
            } else {
                history.clear()
            }
            return
        }
        if (keepHistory) {
            // show sets currentSheetView together with currentKey, so it is non-null here whenever
            // a key exists.
            currentKey?.let { k -> history.add(KeyedViewPair(currentView, requireNotNull(currentSheetView), k)) }
            show(view, layout, key)
        } else {
            history.clear()
            show(view, layout, key)
        }
    }

    /**
     * Hides the current sheet, then shows the previous one when restore is true and otherwise
     * forgets all history.
     */
    fun pop(restore: Boolean) {
        hideSheet()
        if (restore && history.isNotEmpty()) {
            history.lastOrNull()?.let { show(it.view, it.layout, it.key) }
            history.removeLast()
        } else {
            history.clear()
        }
    }

    fun dismiss() {
        // The callback is removed before hiding, so the STATE_HIDDEN change cannot call dismiss
        // again.
        bottomSheetBehavior?.setBottomSheetCallback(null)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior = null
        currentView?.isSelected = false
        currentView = null
        currentKey = null
        container.removeView(currentSheetView)
        currentSheetView = null
        activity.isSheetDragging = false
        activity.updatePagerInputEnabled()
        animateScrim(0f)
        foreground.setOnClickListener(null)
        foreground.isClickable = false
    }

    fun animateScrim(targetAlpha: Float) {
        // Cancelling the previous animation keeps a fade-out and a fade-in from running over each
        // other.
        alphaAnimator?.cancel()
        alphaAnimator = foreground.animate()
            .setDuration(200L)
            .alpha(targetAlpha)
            // Shown when fading in; made GONE only after fading fully out, so it stops intercepting
            // touches.
            .withStartAction(VisibilityToggle(targetAlpha, this, 0))
            .withEndAction(VisibilityToggle(targetAlpha, this, 1))
        alphaAnimator?.start()
        // The anchor's alpha is set at once, not animated.
        anchor?.alpha = targetAlpha
    }

    fun hideSheet() {
        // While settling, the hide is deferred to the next state change, which dismisses if hidden
        // and otherwise requests hidden again.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_SETTLING) {
            bottomSheetBehavior?.let { b ->
                b.bottomSheetCallback({ _, state ->
                    if (state == BottomSheetBehavior.STATE_HIDDEN) dismiss() else b.state = BottomSheetBehavior.STATE_HIDDEN
                })
            }
        } else {
            // hideSheet leaves the fields set, and the callback from show calls dismiss once the
            // sheet reaches hidden.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        activity.isSheetDragging = false
        activity.updatePagerInputEnabled()
    }
}
