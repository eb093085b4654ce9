/*
 * Applies one of two chart layout actions on the host's view model, chosen by `kind`. Kind 0
 * creates a layout named by the `String` input under a fresh random `UUID`, which becomes current;
 * any other kind toggles the pin of the given `UUID`. Always returns `Unit`.
 */
package unnamed

import java.util.UUID

class LayoutActionHandler(
    val layoutHost: FillSection,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val name = value as String
                val viewModel = layoutHost.chartViewModel
                val layoutId = UUID.randomUUID()
                viewModel.currentLayoutId = layoutId
                viewModel.layoutCreateEvents.accept(LayoutCreateEvent(name, layoutId))
            }
            else -> {
                val layoutId = value as UUID
                val viewModel = layoutHost.chartViewModel
                viewModel.layoutPinEvents.accept(ToggleLayoutPinAction(layoutId))
            }
        }

        return Unit
    }
}
