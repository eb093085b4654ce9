/*
 * Always answers false, whatever ParagraphIntrinsics is passed, including null.
 */
package unnamed;

import androidx.compose.ui.text.ParagraphIntrinsics;

public abstract class ParagraphIntrinsicsHelper {
    public static boolean supportsIntrinsics(ParagraphIntrinsics intrinsics) {
        return false;
    }
}
