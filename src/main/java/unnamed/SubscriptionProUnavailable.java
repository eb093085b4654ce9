/*
 * Purchase failure whose shared instance carries the pro-item-unavailable string resource on the
 * right side of an Either.
 */
package unnamed;

import com.zalveria.android.R;
import com.zalveria.android.util.Either;

public final class SubscriptionProUnavailable extends PurchaseFailure {

    public static final SubscriptionProUnavailable UNAVAILABLE_PRO_ITEM =
            new SubscriptionProUnavailable(new Either.Right(R.string.subscription_pro_item_unavailable));

    public SubscriptionProUnavailable(Either either) {
        super(either);
    }
}
