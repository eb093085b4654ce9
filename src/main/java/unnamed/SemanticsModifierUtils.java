/*
 * Static default implementations of a SemanticsModifier's Modifier operations: combining and the
 * fold and match methods forward to ModifierDefaults and ElementDefaults, while both id methods
 * return the fixed unset value -1.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SemanticsModifierUtils {
	public static Modifier combineModifier(final SemanticsModifier semanticsModifier, final Modifier modifier) {
		return ModifierDefaults.combineModifiers(semanticsModifier, modifier);
	}
	
	/**
	 * Delegates to getUnsetId, so every modifier reports -1 regardless of its contents.
	 */
	public static int getAnchorId(final SemanticsModifier semanticsModifier) {
		return getUnsetId(semanticsModifier);
	}
	
	/**
	 * Passes the modifier, seed and operation through unchanged; the traversal order is left to
	 * ElementDefaults.elementFoldOut.
	 */
	public static Object foldRightSemantics(final SemanticsModifier semanticsModifier, final Object initial, final Function2 operation) {
		return ElementDefaults.elementFoldOut(semanticsModifier, initial, operation);
	}
	
	public static Object foldSemantics(final SemanticsModifier semanticsModifier, final Object initial, final Function2 operation) {
		return ElementDefaults.elementFoldIn(semanticsModifier, initial, operation);
	}
	
	public static boolean allSemanticsMatch(final SemanticsModifier semanticsModifier, final Function1 predicate) {
		return ElementDefaults.elementAllMatch(semanticsModifier, predicate);
	}
	
	public static boolean anySemanticsMatch(final SemanticsModifier semanticsModifier, final Function1 predicate) {
		return ElementDefaults.elementAnyMatch(semanticsModifier, predicate);
	}
	
	// Default id: none is set.
	public static int getUnsetId(final SemanticsModifier semanticsModifier) {
		// The semanticsModifier argument is ignored.
		return -1;
	}
}
