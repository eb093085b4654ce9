/*
 * Function0 bound to a SignInFragment. Variant 0 triggers the fragment's submit and returns Unit.
 * Other variants return the TabMode held in the view model's remote config state.
 */
package unnamed;

import com.zalveria.android.ui.signin.SignInFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInAction implements Function0 {
    public final SignInFragment $view;
    // 0 submits the form, anything else reads the current fallback mode.
    public final int variant;

    public SignInAction(SignInFragment signInFragment, int i) {
        this.variant = i;
        this.$view = signInFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$view.submit();
                return Unit.INSTANCE;
            default:
                // The state value is cast to TabMode, so it must be a TabMode or null.
                TabMode autoFallbackMode = (TabMode) this.$view.getViewModel().getRemoteConfig().getValue();
                // A null value falls back to TabMode.AUTO, so this branch never returns null.
                return autoFallbackMode == null ? TabMode.AUTO : autoFallbackMode;
        }
    }
}
