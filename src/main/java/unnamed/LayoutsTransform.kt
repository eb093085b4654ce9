/*
 * Mode 0 ignores its argument and builds a mapped flow over the updates of the repository's lazily
 * held updates source. Any other mode normalizes a LayoutsConfig argument and makes sure its
 * selected layout id exists in the layout list. It then applies the config with the repository's
 * lazily resolved layout context.
 */
package unnamed

/** Two mappings over [repository]; [mode] selects which one [invoke] runs. */
class LayoutsTransform(
    val repository: LayoutsRepository,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                // The lazy holder is cast and resolved on each call; the flow is built from its
                // updates list.
                val updates = ((repository.updatesSource as Lazy<*>).value as UpdatesSource).updates
                val mapper = FlowMapper(ShapeMapper(0), 27)
                MappedFlow(updates, mapper, 3)
            }
            else -> {
                var config = normalizeLayouts(p1 as LayoutsConfig)
                val items = config.layouts
                // Keep the selection while it still points to one of the layouts.
                if (items.any { it.id == config.selectedLayoutId }) {
                    return applyLayouts(config, (repository.layoutContext as Lazy<*>).value as LayoutContext)
                }
                // An empty list throws. Otherwise a missing selection falls back to the first
                // layout: with selected id "b" and layouts [a, c], "a" is selected.
                val first = items.firstOrNull() ?: throw NoSuchElementException("Layouts list is empty.")
                config = config.copy(selectedLayoutId = first.id)
                applyLayouts(config, (repository.layoutContext as Lazy<*>).value as LayoutContext)
            }
        }
    }
}
