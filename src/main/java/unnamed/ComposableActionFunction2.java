/*
 * A two-argument function that takes a Composer and an Integer and calls one of five composable
 * entry points chosen by kind, passing the stored target, flag and changed value. Each instance
 * fixes its branch at construction, so one class serves several call sites that differ only in
 * which function they rerun.
 */
package unnamed;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.valtatix.appkit.ui.AppKitSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableActionFunction2 implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final int changed;

    /**
     * Argument order differs from field order: the first int becomes changed and the second
     * becomes kind.
     */
    public ComposableActionFunction2(int i, int i2, Object obj, boolean z) {
        this.kind = i2;
        this.target = obj;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AppKitSheet appKitSheet = (AppKitSheet) this.target;
                boolean z = this.flag;
                // Sets the lowest bit of the stored changed flags before passing them through
                // updateChangedFlags. In this branch and the others like it, the Integer argument
                // is unboxed but not passed on.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                appKitSheet.g(z, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                ProgressState progressState = (ProgressState) this.target;
                boolean z2 = this.flag;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlatformTabRow_androidKt.d(progressState, z2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.target;
                boolean z3 = this.flag;
                int i = this.changed;
                // Here the raw changed value and the caller's Integer are both forwarded, and the
                // callee's result is returned, unlike the Unit-returning branches.
                return CoreTextFieldKt.s(textFieldSelectionManager, z3, i, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                ExposedDropdownMenuDefaults exposedDropdownMenuDefaults = (ExposedDropdownMenuDefaults) this.target;
                boolean z4 = this.flag;
                int i2 = this.changed;
                return ExposedDropdownMenuDefaults.a(exposedDropdownMenuDefaults, z4, i2, (Composer) obj, ((Integer) obj2).intValue());
            // Every kind other than 0 to 3, negative values included, lands here and is treated as
            // this branch.
            default:
                SearchBarState2 searchBarState2 = (SearchBarState2) this.target;
                boolean z5 = this.flag;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SnackbarHost.a(searchBarState2, z5, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
