/*
 * Configuration action that carries a changed widget model.
 */
package unnamed

data class WidgetResult(
    val model: WidgetModel
) : WidgetConfigureAction() {

    override fun toString(): String = "OnModelChanged(model=$model)"
}
