package unnamed;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TypographyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.room.TriggerBasedInvalidationTracker;

import com.zalveria.android.feature.advert.presentation.VideoAdvertPriorActivity;
import com.zalveria.android.feature.wallet.information.presentation.TokenInformationFragment;

import dev.skomlach.biometric.compat.utils.TruncatedTextFix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument supplier whose result depends on the kind given at construction. Some kinds return
 * library defaults and some return fixed numbers, two throw, and two log and return Unit. Each
 * instance is fixed to one kind, so a single class stands in for many small value factories.
 */
public final class DefaultValueProvider implements Function0 {
  public final int kind;

  public DefaultValueProvider(int i) {
    kind = i;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return TextLinkScope.g();
      case 1:
        return TextSelectionColorsKt.a();
      case 2:
        // Kinds 2 and 3 throw instead of returning, so a caller reaching them gets an
        // IllegalStateException with the stated message.
        throw new IllegalStateException("No typography provided");
      case 3:
        throw new IllegalStateException("No colors provided");
      case 4: {
        // Reads the companion and then returns a constant. Kinds 4, 5, 6 and 7 map to 1, 3, 2 and
        // 4 respectively, which is not in sequence.
        TokenInformationCompanion companion = TokenInformationFragment.Companion;
        return 1;
      }
      case 5: {
        TokenInformationCompanion companion = TokenInformationFragment.Companion;
        return 3;
      }
      case 6: {
        TokenInformationCompanion companion = TokenInformationFragment.Companion;
        return 2;
      }
      case 7: {
        TokenInformationCompanion companion = TokenInformationFragment.Companion;
        return 4;
      }
      case 8:
        return TopAppBarDefaults.d();
      case 9:
        return TopAppBarDefaults.a();
      case 10:
        return TopAppBarDefaults.c();
      case 11:
        return TopAppBarDefaults.b();
      case 12:
        // Kinds 12 and 13 log an error through Logger5.logger and return Unit; they differ only in
        // the message.
        Logger5.logger.e("Unexpected completion of trade subscription");
        return Unit.INSTANCE;
      case 13:
        Logger5.logger.e("Unexpected completion of transaction subscription");
        return Unit.INSTANCE;
      case 14:
        return TransitionKt.a();
      case 15:
        return TriggerBasedInvalidationTracker.d();
      case 16:
        return TriggerBasedInvalidationTracker.a();
      case 17:
        return TriggerBasedInvalidationTracker.f();
      case 18:
        return TriggerBasedInvalidationTracker.e();
      case 19:
        return TriggerBasedInvalidationTracker.b();
      case 20:
        return CarouselDefaults.c();
      case 21:
        return CarouselDefaults.b();
      case 22:
        return ProgressDefaults.e();
      case 23:
        return TruncatedTextFix.e();
      case 24:
        return TypographyKt.a();
      case 25:
        return androidx.compose.material.TypographyKt.a();
      case 26: {
        // Reads INITIAL_VALUE into a local and then returns Boolean.TRUE regardless of that value.
        int i = VideoAdvertPriorActivity.INITIAL_VALUE;
        return Boolean.TRUE;
      }
      case 27:
        return ViewModelLazy.a();
      case 28:
        return ColorUtils2.wrap(PurchaseResultUri.PURCHASE_RESULT_URI);
      // Kind 28 and any kind not matched above, negative ones included, all return
      // PURCHASE_RESULT_URI wrapped by ColorUtils2.wrap.
      default:
        return ColorUtils2.wrap(PurchaseResultUri.PURCHASE_RESULT_URI);
    }
  }
}
