/*
 * Static helpers that apply Compose Modifier operations to a single Modifier.Element. Because
 * there is only one element, anyMatch and allMatch both return the predicate's result for that
 * element. foldIn calls the function as (initial, element) and foldOut as (element, initial), so
 * the accumulator changes position. The short-named methods forward to the element-prefixed ones,
 * and thenModifier delegates to ModifierDefaults.then.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ModifierElementUtils {
    public static boolean elementAnyMatch(Modifier.Element element, Function1 function1) {
        // The predicate must return a Boolean. A null result throws NullPointerException when
        // unboxed here and in elementAllMatch.
        return ((Boolean) function1.invoke(element)).booleanValue();
    }

    public static boolean elementAllMatch(Modifier.Element element, Function1 function1) {
        return ((Boolean) function1.invoke(element)).booleanValue();
    }

    public static Object elementFoldIn(Modifier.Element element, Object initial, Function2 function2) {
        return function2.invoke(initial, element);
    }

    public static Object elementFoldOut(Modifier.Element element, Object initial, Function2 function2) {
        return function2.invoke(element, initial);
    }

    public static boolean anyMatch(Modifier.Element element, Function1 function1) {
        return elementAnyMatch(element, function1);
    }

    public static boolean allMatch(Modifier.Element element, Function1 function1) {
        return elementAllMatch(element, function1);
    }

    public static Object foldIn(Modifier.Element element, Object initial, Function2 function2) {
        return elementFoldIn(element, initial, function2);
    }

    public static Object foldOut(Modifier.Element element, Object initial, Function2 function2) {
        return elementFoldOut(element, initial, function2);
    }

    public static Modifier thenModifier(Modifier.Element element, Modifier modifier) {
        return ModifierDefaults.then(element, modifier);
    }
}
