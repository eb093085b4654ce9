/*
 * No-argument callback that shows the link-copied message through SnackbarController and then puts
 * the wallet model's current URI on the Compose clipboard; both kind branches run the same steps.
 */
package unnamed;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipboardCopyLambda implements Function0 {
    public final int kind;

    public ClipboardCopyLambda(SnackbarController snackbarController, ClipboardManager clipboardManager, WalletViewModel3 walletViewModel3, int kind) {
        this.kind = kind;
        this.owner = snackbarController;
        this.clipboard = clipboardManager;
        this.model = walletViewModel3;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // The message is requested before the copy, so it is shown even if reading the URI
                // or setting the clipboard throws afterwards.
                SnackbarController.showLinkCopiedMessage(this.owner);
                ClipboardManager clipboardManager = this.clipboard;
                WalletViewModel3 walletViewModel3 = this.model;
                // The URI is read from uriHolder at each invoke rather than captured at
                // construction, so it reflects the model when the user acts.
                clipboardManager.setText(new AnnotatedString(walletViewModel3.uriHolder.getUri(), null, 2, null));
                return Unit.INSTANCE;
            }
            default: {
                SnackbarController.showLinkCopiedMessage(this.owner);
                ClipboardManager clipboardManager = this.clipboard;
                WalletViewModel3 walletViewModel3 = this.model;
                clipboardManager.setText(new AnnotatedString(walletViewModel3.uriHolder.getUri(), null, 2, null));
                return Unit.INSTANCE;
            }
        }
    }

    public final ClipboardManager clipboard;
    public final WalletViewModel3 model;
    public final SnackbarController owner;
}
