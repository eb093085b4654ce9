/*
 * Coroutine lambda used as a preference-editing block: given MutablePreferences, it removes the
 * entry stored under PreferenceKeys.key and completes with Unit.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearPreferenceKeyLambda extends CoroutineLambda implements Function2 {
    public Object preferences;

    public ClearPreferenceKeyLambda(int i, ContinuationHandle continuationHandle) {
        super(i, continuationHandle);
    }

    @Override // unnamed.CoroutineLambda
    public final ContinuationHandle create(Object value, ContinuationHandle continuationHandle) {
        // Each call builds a fresh instance with arity 2 that holds its own preferences argument,
        // so this instance's field is left untouched.
        ClearPreferenceKeyLambda clearPreferenceKeyLambda = new ClearPreferenceKeyLambda(2, continuationHandle);
        clearPreferenceKeyLambda.preferences = value;
        return clearPreferenceKeyLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object preferences, Object continuation) {
        // Runs the body at once on the new instance with Unit as the resumed result; the body has
        // no suspension point, so the call returns Unit.
        return ((ClearPreferenceKeyLambda) create((MutablePreferences) preferences, (ContinuationHandle) continuation)).invokeSuspend(Unit.a);
    }

    @Override // unnamed.CoroutineLambda
    public final Object invokeSuspend(Object result) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // ResultKt.T is applied to the incoming result first, and the key is removed only if that
        // call returns normally.
        ResultKt.T(result);
        mutablePreferences.remove(PreferenceKeys.key);
        return Unit.a;
    }
}
