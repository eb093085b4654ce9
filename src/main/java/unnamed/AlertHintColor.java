/*
 * Defines one shared input error whose message is the alert_hint_color string resource, held as
 * Either's Right side.
 */
package unnamed;

import com.zalveria.android.R;
import com.zalveria.android.util.Either;

public final class AlertHintColor extends InputError {
    public static final AlertHintColor ALERT_HINT_COLOR = new AlertHintColor(new Either.Right<>(R.string.alert_hint_color));

    public AlertHintColor(Either error) {
        super(error);
    }
}
