/*
 * A supplier over one MultiParagraphIntrinsics. invoke returns the result of the static b for kind
 * 0 and of the static a for any other kind, passing the stored intrinsics each time. The kind is
 * fixed at construction.
 */
package unnamed;

import androidx.compose.ui.text.MultiParagraphIntrinsics;

import kotlin.jvm.functions.Function0;

public final class ParagraphWidthSupplier
    implements Function0 {
    public final int kind;
    public final MultiParagraphIntrinsics intrinsics;

    public ParagraphWidthSupplier(
        MultiParagraphIntrinsics intrinsics,
        int kind
    ) {
        this.kind = kind;
        this.intrinsics = intrinsics;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return MultiParagraphIntrinsics.b(this.intrinsics);
            default:
                return MultiParagraphIntrinsics.a(this.intrinsics);
        }
    }
}
