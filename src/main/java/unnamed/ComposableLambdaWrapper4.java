/*
 * Packs the arguments of one of two composable calls into a Function2 that Compose can invoke
 * later with a Composer and an int. The constructor chosen fixes mode. The shared fields hold
 * differently typed values per mode: a TextStyle and NavigationItemColors for mode 0, and a
 * ConnectViewModel and two Function0 actions for mode 1. invoke casts the fields back according to
 * mode, so a field's type only makes sense together with mode.
 */
package unnamed;

import androidx.compose.material3.NavigationItemColors;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper4 implements Function2 {
    /**
     * The first constructor sets 0 and the second sets 1; invoke handles any value other than 0
     * the same way as 1.
     */
    public final int mode;
    public final Object styleOrViewModel;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Object colorsOrAction;
    public final Object content;
    public final int changed;

    public ComposableLambdaWrapper4(boolean primaryFlag, TextStyle textStyle, NavigationItemColors navigationItemColors, boolean secondaryFlag, Function2 content, int changed) {
        this.mode = 0;
        this.primaryFlag = primaryFlag;
        this.styleOrViewModel = textStyle;
        this.colorsOrAction = navigationItemColors;
        this.secondaryFlag = secondaryFlag;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                TextStyle textStyle = (TextStyle) this.styleOrViewModel;
                NavigationItemColors navigationItemColors = (NavigationItemColors) this.colorsOrAction;
                Function2 function2 = (Function2) this.content;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Mode 0 forwards the caller's int argument unchanged, alongside the stored
                // changed value.
                return NavigationItemKt.o(this.primaryFlag, textStyle, navigationItemColors, this.secondaryFlag, function2, this.changed, composer, intValue);
            default:
                ConnectViewModel connectViewModel = (ConnectViewModel) this.styleOrViewModel;
                Function0 firstAction = (Function0) this.colorsOrAction;
                Function0 secondAction = (Function0) this.content;
                Composer defaultComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeFunctions.composeContent(connectViewModel, this.primaryFlag, this.secondaryFlag, firstAction, secondAction, defaultComposer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    public ComposableLambdaWrapper4(ConnectViewModel connectViewModel, boolean primaryFlag, boolean secondaryFlag, Function0 firstAction, Function0 secondAction, int changed) {
        this.mode = 1;
        this.styleOrViewModel = connectViewModel;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.colorsOrAction = firstAction;
        this.content = secondAction;
        this.changed = changed;
    }
}
