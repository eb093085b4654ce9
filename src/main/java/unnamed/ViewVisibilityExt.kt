package unnamed

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Sets the visibility to [visibility] (View.VISIBLE, INVISIBLE or GONE). */
fun View.make(visibility: Int) {
    this.visibility = visibility
}
