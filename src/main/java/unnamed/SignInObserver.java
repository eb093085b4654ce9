/*
 * Observes sign-in state for a fragment. With kind 0 it reacts to sign-in results: it finishes the
 * hosting activity with RESULT_OK when the success payload is a registered user or when the
 * failure's cause is Confirm2faRequired, and in every case it updates the fragment's loading flag.
 * With any other kind it shows the Google sign-in container unless the tab mode is DISABLED.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.zalveria.android.feature.user.core.domain.entity.UserModel;
import com.zalveria.android.model.Loading;
import com.zalveria.android.model.Resource;
import com.zalveria.android.model.ResourceKt;
import com.zalveria.android.network.websocket.error.response.Confirm2faRequired;
import com.zalveria.android.ui.signin.SignInFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SignInObserver
    implements Function1 {

    public final int kind;
    public final SignInFragment fragment;

    public SignInObserver(
        SignInFragment fragment,
        int kind
    ) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(
        Object value
    ) {
        switch (this.kind) {
            case 0: {
                Resource it = (Resource) value;
                SignInFragment fragment =
                    this.fragment;

                UserModel data;
                Activity activity;
                // A null resource, a non-success result or an unregistered user falls to the else
                // branch, where only a failure whose cause is Confirm2faRequired finishes the
                // activity.
                if ((it != null)
                        && ((data = (UserModel) ResourceKt.takeIfSuccess(it)) != null)
                        && (data.isRegistered())) {
                    activity = fragment.requireActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    Throwable error;
                    Throwable cause;
                    if ((it != null)
                            && ((error = ResourceKt.throwableIfFailure(it)) != null)) {
                        // Only the cause is inspected, so a Confirm2faRequired that is itself the
                        // failure does not match.
                        cause = error.getCause();
                    } else {
                        cause = null;
                    }
                    if (cause instanceof Confirm2faRequired) {
                        activity = fragment.requireActivity();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }

                // This runs after either finish call too, and it clears loading for any resource
                // that is not a Loading, null included.
                fragment
                    .setLoading(it instanceof Loading);
                return Unit.INSTANCE;
            }
            default: {
                TabMode mode = (TabMode) value;
                ((SignInBinding) this.fragment
                    .requireBinding()).googleSignInContainer
                      .setVisibility(
                          mode != TabMode.DISABLED
                              ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
        }
    }
}
