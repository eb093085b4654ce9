/*
 * Function1 that wraps a Compose Saver. Variant 0 passes the saver and a MutableState to
 * RememberSaveableKt.a, and any other variant passes them to SavedStateHandleSaverKt.c.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.jvm.functions.Function1;

public final class StateSaverFunction implements Function1 {
    public final Saver $saver;
    // Selects which saver conversion this instance performs.
    public final int variant;

    public StateSaverFunction(Saver saver, int i) {
        this.variant = i;
        this.$saver = saver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument is cast to MutableState in both branches, so any other type throws
                // ClassCastException.
                return RememberSaveableKt.a(this.$saver, (MutableState) obj);
            default:
                return SavedStateHandleSaverKt.c(this.$saver, (MutableState) obj);
        }
    }
}
