/*
 * Zero-argument function tied to a PaidSubscriptionFragment, where id 0 resolves a
 * RemoteConfigProvider from the fragment's scope and any other id returns the fragment itself.
 */
package unnamed;

import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment;

import kotlin.jvm.functions.Function0;

public final class PaidSubscriptionProvider implements Function0 {
    public final int id;
    public final PaidSubscriptionFragment fragment;

    public PaidSubscriptionProvider(PaidSubscriptionFragment paidSubscriptionFragment, int i) {
        this.id = i;
        this.fragment = paidSubscriptionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The lookup runs on every invoke; nothing is cached here.
                return Preconditions2.getScope(this.fragment).get(ReflectionHolder.factory.getOrCreateKotlinClass(RemoteConfigProvider.class), null, null);
            default:
                return this.fragment;
        }
    }
}
