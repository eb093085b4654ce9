/*
 * Two-argument Compose callback that draws one text-based composable with the stored string and
 * the Composer it receives. The variant picks the composable: 0 calls TitleText.render, 1
 * WalletScreens.walletTitle, 2 LabelText.render, 3 WalletImage.primaryImage, and any other value
 * WalletImage.secondaryImage.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    public final int variant;
    public final int changedFlags;
    public final String text;

    public ContentRecomposer(String str, int i, int i2) {
        this.variant = i2;
        this.text = str;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Every branch ORs bit 1 into the captured flags before
                // RecomposeScopeImplKt.updateChangedFlags; for example, stored flags 6 become 7
                // before the update, and stored flags 7 stay 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TitleText.render(this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WalletScreens.walletTitle(this.text, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LabelText.render(this.text, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WalletImage.primaryImage(this.text, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WalletImage.secondaryImage(this.text, composer, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
