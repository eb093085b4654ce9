/*
 * Composable lambda body that draws the wallet's image at 40 dp square, clipped to 10 dp rounded
 * corners. It skips its work when the composer reports that nothing changed.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.Dp;

import com.valtatix.android.internal.common.modal.data.model.Wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class WalletImageContent implements Function3 {
	public final Wallet $wallet;

	public WalletImageContent(Wallet wallet) {
		this.$wallet = wallet;
	}

	@Override
	public final Object invoke(Object $this$vertical, Object $composer, Object $changed) {
		Composer composer = (Composer) $composer;
		int $dirty = ((Number) $changed).intValue();
		// Whether to run the body depends on the change mask: bits 0x11 not equal to 16 and bit 1
		// are passed to shouldExecute. When execution is not needed, the group is skipped.
		if (composer.shouldExecute(($dirty & 0x11) != 16, $dirty & 1)) {
			// Trace start and end calls bracket the body only while composition tracing is active.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
						-517940104,
						$dirty,
						-1,
						"com.valtatix.appkit.ui.routes.connect.get_wallet.GetAWalletContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GetAWalletRoute.kt:45)");
			}

			// The image URL comes from the captured wallet. The false flag and the 0 change mask
			// are passed as fixed values.
			WalletImageComposables.WalletImage(
					$wallet.getImageUrl(),
					false,
					ClipKt.clip(
							SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(40)),
							RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10))),
					composer,
					0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
