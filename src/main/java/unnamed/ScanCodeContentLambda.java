/*
 * Compose lambda taking a Composer and a changed-flags int. Kind 0 renders PrimaryContent and any
 * other kind SecondaryContent, both with the stored title and content. Each branch runs the same
 * skip check and optional trace wrapping, and returns Unit because Function2 must return an
 * object.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScanCodeContentLambda implements Function2 {
    public final int kind;
    public final String title;
    public final Function0 content;

    public ScanCodeContentLambda(String str, Function0 function0, int i) {
        this.kind = i;
        this.title = str;
        this.content = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Runs the body unless the low two bits of the flags equal 2 and the composer
                // allows skipping. For example, flags 2 give a false first argument, while 0 gives
                // true. When the body is skipped, skipToGroupEnd keeps what was composed before.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace events are emitted only while a trace is in progress; start and end
                    // must stay paired around the call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1269623222, intValue, -1, "com.valtatix.appkit.ui.routes.connect.scan_code.ScanQRCodeContent.<anonymous> (ScanCodeRoute.kt:73)");
                    }
                    // The 0 passed is the changed mask for the child call.
                    ScanCodeComposables.PrimaryContent(title, content, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1086804777, intValue, -1, "com.valtatix.appkit.ui.routes.connect.scan_code.ScanQRCodeContent.<anonymous> (ScanCodeRoute.kt:74)");
                    }
                    // Same pattern as kind 0, with its own trace key and source label.
                    ScanCodeComposables.SecondaryContent(title, content, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

        }
    }
}
