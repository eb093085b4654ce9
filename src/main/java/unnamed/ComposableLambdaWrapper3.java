/*
 * Packs stored arguments into a Function2 taking a Composer and an Integer, so one composable call
 * can be invoked again with the same inputs. The kind field picks one of five targets:
 * AccountRouteKt.AccountScreen, a BottomSheetScaffoldKt helper, a ComposableLambdaImpl
 * re-invocation, a TimePickerKt helper, or a WideNavigationRail_androidKt helper. The argument
 * slots and changedFlags are captured at construction and cast back to the target's parameter
 * types on every invoke, which returns whatever the target returns.
 */
package unnamed;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.ModalWideNavigationRailProperties;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.WideNavigationRail_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper3 implements Function2 {
    /**
     * Values 0 to 3 have their own branch in invoke; any other value takes the default
     * navigation-rail branch.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * arg5 receives the fifth object argument and arg4 the sixth, so these two field names do not
     * follow constructor order.
     */
    public final Object arg5;
    public final Object arg4;
    public final int changedFlags;

    /**
     * General constructor: the objects fill arg0, arg1, arg2, arg3, arg5 and arg4 in that order,
     * then i becomes changedFlags and the last int becomes kind.
     */
    public ComposableLambdaWrapper3(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg5 = obj5;
        this.arg4 = obj6;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AccountData accountData = (AccountData) this.arg0;
                ChainInfo chainInfo = (ChainInfo) this.arg1;
                Balance2 balance2 = (Balance2) this.arg2;
                Function1 function1 = (Function1) this.arg3;
                Function0 function0 = (Function0) this.arg5;
                Function0 function02 = (Function0) this.arg4;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AccountRouteKt.AccountScreen(accountData, chainInfo, balance2, function1, function0, function02, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Function2<Composer, Integer, Unit> function2 = (Function2) this.arg0;
                Function2<Composer, Integer, Unit> function22 = (Function2) this.arg1;
                Function2<Composer, Integer, Unit> function23 = (Function2) this.arg2;
                Function2<Composer, Integer, Unit> function24 = (Function2) this.arg3;
                Function0<Unit> function03 = (Function0) this.arg5;
                SheetState sheetState = (SheetState) this.arg4;
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Cases 1 to 4 hand both the saved changedFlags and the Integer from invoke to the
                // target, unchanged.
                return BottomSheetScaffoldKt.f(function2, function22, function23, function24, function03, sheetState, this.changedFlags, composer2, intValue);
            case 2:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.arg0;
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The slots go out as arg1, arg2, arg3, arg5, arg4, which is the order the general
                // constructor filled them from its arguments.
                return ComposableLambdaImpl.g(composableLambdaImpl, this.arg1, this.arg2, this.arg3, this.arg5, this.arg4, this.changedFlags, composer3, intValue2);
            case 3:
                Modifier modifier = (Modifier) this.arg0;
                TimePickerState timePickerState = (TimePickerState) this.arg1;
                TimePickerColors timePickerColors = (TimePickerColors) this.arg2;
                MeasurePolicy measurePolicy = (MeasurePolicy) this.arg3;
                Shape shape = (Shape) this.arg5;
                Shape shape2 = (Shape) this.arg4;
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return TimePickerKt.h(modifier, timePickerState, timePickerColors, measurePolicy, shape, shape2, this.changedFlags, composer4, intValue3);
            // Covers kind 4 from the second constructor and any other unlisted kind; the casts
            // expect the slot layout that constructor sets up.
            default:
                Function0 function04 = (Function0) this.arg5;
                ModalWideNavigationRailProperties modalWideNavigationRailProperties = (ModalWideNavigationRailProperties) this.arg0;
                Function1 function1$1 = (Function1) this.arg3;
                Function0 function05 = (Function0) this.arg4;
                RailPredictiveBackState railPredictiveBackState = (RailPredictiveBackState) this.arg1;
                Function2 function25 = (Function2) this.arg2;
                Composer composer5 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return WideNavigationRail_androidKt.a(function04, modalWideNavigationRailProperties, function1$1, function05, railPredictiveBackState, function25, this.changedFlags, composer5, intValue4);
        }
    }

    /**
     * Typed constructor for the navigation-rail branch: fixes kind at 4 and puts each argument in
     * the slot the default branch reads it from.
     */
    public ComposableLambdaWrapper3(Function0 function0, ModalWideNavigationRailProperties modalWideNavigationRailProperties, Function1 function1, Function0 function02, RailPredictiveBackState railPredictiveBackState, Function2 function2, int i) {
        this.kind = 4;
        this.arg5 = function0;
        this.arg0 = modalWideNavigationRailProperties;
        this.arg3 = function1;
        this.arg4 = function02;
        this.arg1 = railPredictiveBackState;
        this.arg2 = function2;
        this.changedFlags = i;
    }
}
