/*
 * Runnable task that sets the flag captured at construction as the enabled state of the view
 * model's controller.
 */
package unnamed;

public final class EnableTask
    implements Task2 {

    public final PinSetupViewModel viewModel;

    public final boolean enabled;

    public EnableTask(PinSetupViewModel viewModel, boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.viewModel.controller.setEnabled(this.enabled);
    }
}
