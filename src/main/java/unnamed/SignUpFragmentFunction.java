/*
 * Runs one of two actions chosen by value: 0 returns the view model's remote config TabMode, or
 * AUTO when that is null; any other value calls attemptSignUp and returns Unit.
 */
package unnamed;

import com.zalveria.android.ui.signin.SignUpFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignUpFragmentFunction
implements Function0 {
    public final int value;
    public final SignUpFragment fragment;

    public SignUpFragmentFunction(SignUpFragment signUpFragment, int n) {
        this.value = n;
        this.fragment = signUpFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0: {
                TabMode tabMode = (TabMode)this.fragment.getViewModel().getRemoteConfig().getValue();
                if (tabMode != null) return tabMode;
                return TabMode.AUTO;
            }
        }
        this.fragment.attemptSignUp();
        return Unit.INSTANCE;
    }
}
