/*
 * Two-argument callback that turns a (Boolean result, Throwable error) pair into LiveData updates
 * on a view model picked by kind. Kind 0 handles a biometric or PIN check, and any other kind
 * posts to a validation view model's liveResult. A non-null result takes priority over the error,
 * and when both are null nothing is posted. Every update goes through postValue, so the callback
 * may run off the main thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.zalveria.android.model.Failure;
import com.zalveria.android.model.Success;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultCallback3 implements Function2 {
    public final int kind;
    public final BaseViewModel viewModel;

    public ResultCallback3(BaseViewModel baseViewModel, int i) {
        this.kind = i;
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Throwable th = (Throwable) obj2;
                BiometricViewModel biometricViewModel = (BiometricViewModel) this.viewModel;
                MutableLiveData authResult = biometricViewModel.authResult;
                MutableLiveData lockAction = biometricViewModel.lockAction;
                MutableLiveData pinLength = biometricViewModel.pinLength;
                StringBuilder sb = biometricViewModel.pinBuilder;
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    // On true, the lock is released and the model is marked unlocked. On false,
                    // the typed PIN is cleared and a Failure lock action is posted, yet authResult
                    // still receives a Success that carries false.
                    if (booleanValue) {
                        biometricViewModel.lock.unlock();
                        biometricViewModel.unlocked = true;
                    } else {
                        sb.setLength(0);
                        pinLength.postValue(0);
                        lockAction.postValue(LockAction.Failure);
                    }
                    authResult.postValue(new Success<>(bool));
                } else if (th != null) {
                    sb.setLength(0);
                    pinLength.postValue(0);
                    lockAction.postValue(LockAction.Failure);
                    authResult.postValue(new Failure<>(th, null));
                }
                return Unit.INSTANCE;
            default:
                Boolean bool2 = (Boolean) obj;
                Throwable th2 = (Throwable) obj2;
                ValidationViewModel validationViewModel = (ValidationViewModel) this.viewModel;
                if (bool2 != null) {
                    validationViewModel.liveResult.postValue(new Success<>(bool2));
                } else if (th2 != null) {
                    validationViewModel.liveResult.postValue(new Failure<>(th2, null));
                }
                return Unit.INSTANCE;
        }
    }
}
