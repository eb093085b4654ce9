/*
 * Kotlin Function0 that serves as many different suppliers, chosen by the index fixed at
 * construction. invoke runs one branch for each index from 0 to 28, and any other index, negatives
 * included, takes the default branch. Each instance therefore always produces the same kind of
 * value. Some branches build new objects on every call, such as fragments, a ComposeBuilder and a
 * set. Others return whatever the called static method returns.
 */
package unnamed;

import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;
import androidx.paging.PageFetcherSnapshot;
import androidx.paging.PagingData;

import com.valtatix.android.internal.common.KoinApplicationKt;
import com.valtatix.android.internal.common.di.AndroidCommonDITags;
import com.valtatix.android.push.client.PushClient;
import com.valtatix.android.push.notifications.PushMessagingService;
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity;
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment;
import com.zalveria.android.feature.onboarding.presentation.OnboardingNotificationFragment;
import com.zalveria.android.feature.onboarding.presentation.OnboardingSignUpFragment;
import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment;
import com.zalveria.android.feature.orderbook.data.OrderbookPreferencesImpl;
import com.zalveria.android.util.extensions.NestedScrollViewExtKt;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.channels.ProduceKt;
import org.koin.core.qualifier.QualifierKt;

public final class SupplierDispatcher implements Function0 {
    // Selects which value this instance produces
    public final int index;

    public SupplierDispatcher(int index) {
        // No range check is made; an index outside 0 to 28 is accepted and reaches the default
        // branch.
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return NavigationRailKt.d();
            case 1:
                return NestedScrollViewExtKt.emptyScrollAction();
            case 2:
                // Passes the Boolean class, the ENABLE_AUTHENTICATE named qualifier and null to
                // the Koin lookup, then casts the result to Boolean and unboxes it. A null result
                // would therefore throw NullPointerException.
                return Boolean.valueOf(((Boolean) KoinApplicationKt.getWcKoinApp().a.c.d.c(ReflectionAccess.factory.getOrCreateKotlinClass(Boolean.class), QualifierKt.named(AndroidCommonDITags.ENABLE_AUTHENTICATE), null)).booleanValue());
            case 3: {
                // Indexes 3 to 6 each return a new onboarding fragment on every call, so each
                // caller gets its own instance.
                int page = OnboardingActivity.INITIAL_PAGE;
                return new OnboardingWatchlistFragment();
            }
            case 4: {
                int page = OnboardingActivity.INITIAL_PAGE;
                return new OnboardingAlertFragment();
            }
            case 5: {
                int page = OnboardingActivity.INITIAL_PAGE;
                return new OnboardingNotificationFragment();
            }
            case 6: {
                int page = OnboardingActivity.INITIAL_PAGE;
                return new OnboardingSignUpFragment();
            }
            case 7:
                // A new ComposeBuilder is created on every call.
                return new ComposeBuilder();
            case 8:
                return SdkValidationUtils.getSdkVersionValue();
            case 9:
                // Indexes 9 and 16 pass a fixed message to Logger5.tree.e and return
                // Unit.INSTANCE, giving the caller no value.
                Logger5.tree.e("Unexpected completion of order subscription");
                return Unit.INSTANCE;
            case 10:
                KProperty[] properties = OrderbookPreferencesImpl.properties;
                // Builds a new HashSet on each call, so changes a caller makes do not reach other
                // calls.
                return SetsKt.hashSetOf("Total", "Sum");
            case 11:
                return DefaultValueFactory.create();
            case 12:
                return OverscrollConfiguration_androidKt.a();
            case 13:
                return PageFetcherSnapshot.a();
            case 14:
                return ((PagingData.Companion) null).c();
            case 15:
                return PlatformSelectionBehaviors_androidKt.a();
            case 16:
                Logger5.tree.e("Unexpected completion of position subscription");
                return Unit.INSTANCE;
            case 17:
                return PreviewAnimationClock.h();
            case 18:
                return PreviewAnimationClock.d();
            case 19:
                return ProduceKt.a();
            case 20:
                return ComposeParams.create();
            case 21:
                return InitialValueFactory.create();
            case 22:
                return PullToRefreshKt.b();
            case 23:
                return PushClient.d();
            case 24:
                return PushClient.b();
            case 25:
                return PushClient.a();
            case 26:
                return PushClient.c();
            case 27:
                return PushMessagingService.c();
            case 28:
                return PushMessagingService.d();
            // Every index not matched above ends here, not just 29.
            default:
                return ReceiveContentConfigurationKt.a();
        }
    }
}
