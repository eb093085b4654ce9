/*
 * Rebuilds the shape list in the view whenever either input changes: kind 0 receives ShapesData,
 * and any other kind receives the indicator list. The incoming value always goes into
 * shapesHolder, and the other input is read from indicatorsHolder. helper.build runs only once
 * that holder has a value, so nothing is built until both inputs have arrived.
 */
package unnamed

import androidx.lifecycle.Observer
import android.widget.LinearLayout
import com.zalveria.android.model.entities.ShapesData

class ShapesObserver(
    private val shapesHolder: AreaShapeList,
    private val indicatorsHolder: AreaShapeList,
    private val helper: ShapeListBuilder,
    private val view: LinearLayout,
    private val callback: OnShapeClickCallback,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                data as ShapesData
                shapesHolder.value = data
                indicatorsHolder.value?.let {
                    helper.build(view.context, data, it as List<*>, callback)
                }
            }
            else -> {
                data as List<*>
                shapesHolder.value = data
                indicatorsHolder.value?.let {
                    // indicatorsHolder must hold ShapesData here, or the cast throws.
                    helper.build(view.context, it as ShapesData, data, callback)
                }
            }
        }
    }
}
