package unnamed

import android.view.View

/** Shows or hides (GONE) one view, touching it only when the state changes. */
class VisibilityController(private val view: View) {
    private var visible: Boolean? = null

    fun setVisible(visible: Boolean) {
        if (this.visible == visible) return
        this.visible = visible
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
