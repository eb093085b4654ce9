/*
 * Maps a DynamicScheme to the result of one of thirty static MaterialDynamicColors methods. The
 * method is chosen by the kind fixed at construction and always receives the stored colors
 * instance. andThen and compose leave that choice untouched and build the composed function
 * through the Function$_CC default helpers, so a composed function still dispatches on the same
 * kind.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    /**
     * Passed as the first argument to every selected method, alongside the scheme.
     */
    public final MaterialDynamicColors colors;
    /**
     * Values 0 to 28 each select a distinct method; any other value, including a negative one,
     * selects w.
     */
    public final int kind;

    public DynamicColorFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.kind = i;
        this.colors = materialDynamicColors;
    }

    /**
     * Returns a function that applies this one first and then applies the given function to its
     * result.
     */
    @Override
    public final java.util.function.Function andThen(java.util.function.Function function) {
        int i = this.kind;
        return Function$_CC.$default$andThen(this, function);
    }

    /**
     * The argument is cast to DynamicScheme inside the chosen branch, so a non-scheme argument
     * throws ClassCastException before the method runs. For example, kind 3 calls Q1(colors,
     * scheme), while kind 40 falls to the default branch and calls w(colors, scheme).
     */
    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        MaterialDynamicColors materialDynamicColors = this.colors;
        switch (i) {
            case 0:
                // Every case passes the same two arguments; only the static method differs between
                // branches.
                return MaterialDynamicColors.Z1(materialDynamicColors, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.B(materialDynamicColors, (DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.z1(materialDynamicColors, (DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.Q1(materialDynamicColors, (DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.L1(materialDynamicColors, (DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.g1(materialDynamicColors, (DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.j0(materialDynamicColors, (DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.l(materialDynamicColors, (DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.K1(materialDynamicColors, (DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.C0(materialDynamicColors, (DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.V0(materialDynamicColors, (DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.C(materialDynamicColors, (DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.A(materialDynamicColors, (DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.p0(materialDynamicColors, (DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.X1(materialDynamicColors, (DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.l1(materialDynamicColors, (DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.I0(materialDynamicColors, (DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.x(materialDynamicColors, (DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.y1(materialDynamicColors, (DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.S(materialDynamicColors, (DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.n(materialDynamicColors, (DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.a0(materialDynamicColors, (DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.Z0(materialDynamicColors, (DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.D1(materialDynamicColors, (DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.P(materialDynamicColors, (DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.G1(materialDynamicColors, (DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.t(materialDynamicColors, (DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.S1(materialDynamicColors, (DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.g0(materialDynamicColors, (DynamicScheme) obj);
            // Catches every kind outside 0 to 28, so apply never fails for lack of a matching
            // case.
            default:
                return MaterialDynamicColors.w(materialDynamicColors, (DynamicScheme) obj);
        }
    }

    /**
     * Returns a function that applies the given function first and passes its result to this one.
     */
    @Override
    public final java.util.function.Function compose(java.util.function.Function function) {
        int i = this.kind;
        return Function$_CC.$default$compose(this, function);
    }
}
