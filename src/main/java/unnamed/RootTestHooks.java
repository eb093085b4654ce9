/*
 * Static hooks on a RootForTest. Every method here has an empty body, so clearing, resetting,
 * focus, frame time and exception-handler settings take no effect.
 */
package unnamed;

import androidx.compose.ui.input.indirect.IndirectPointerEvent;
import androidx.compose.ui.node.RootForTest;

public abstract class RootTestHooks {
    public static void clearForTest(RootForTest rootForTest) {
    }

    public static boolean dispatchIndirectPointerEventForTest(RootForTest rootForTest, IndirectPointerEvent indirectPointerEvent) {
        // Indirect pointer events are never dispatched here; the result is always false.
        return false;
    }

    public static void resetForTest() {
    }

    public static void setFocusForTest(RootForTest rootForTest, boolean z) {
    }

    public static void setFrameTimeForTest(RootForTest rootForTest, long j) {
    }

    public static void setUncaughtExceptionHandlerForTest(RootForTest rootForTest, RootForTest.UncaughtExceptionHandler uncaughtExceptionHandler) {
    }
}
