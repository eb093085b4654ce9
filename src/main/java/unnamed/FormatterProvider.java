/*
 * Lazily supplies a value for an AlertEditFragment. Mode 0 resolves a DecimalFormatter and mode 1
 * a DateFormatter from the fragment's scope; any other mode returns the fragment itself.
 */
package unnamed;

import com.zalveria.android.feature.alert.edit.presentation.AlertEditFragment;
import com.zalveria.android.util.formatter.DateFormatter;
import com.zalveria.android.util.formatter.DecimalFormatter;

import kotlin.jvm.functions.Function0;

public final class FormatterProvider implements Function0 {
    public final int mode;
    public final AlertEditFragment fragment;

    public FormatterProvider(AlertEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return switch (this.mode) {
	        // The Kotlin class key is obtained from ReflectionHolder.factory on each call, and
	        // both remaining lookup arguments are null.
	        case 0 -> Preconditions2.scopeOf(this.fragment).get(ReflectionHolder.factory.getOrCreateKotlinClass(DecimalFormatter.class), null, null);
	        case 1 -> Preconditions2.scopeOf(this.fragment).get(ReflectionHolder.factory.getOrCreateKotlinClass(DateFormatter.class), null, null);
	        default -> this.fragment;
        };
    }
}
