/*
 * Acts as a no-argument function whose result is chosen by an integer selector and computed from
 * an untyped target. Each call first casts the target to the type its selector expects, so a
 * wrongly typed target throws ClassCastException only when invoked. Most branches delegate to a
 * static helper on the target's type, or pack the target's fields into Koin parameters with
 * parametersOf. Selectors 0 and 18 start background work or emit an event instead.
 */
package unnamed

import android.content.res.Configuration
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavDestinationImpl
import androidx.paging.LegacyPagingSource
import androidx.paging.LivePagedList
import com.onesignal.notifications.activities.NotificationOpenedActivityBase
import com.valtatix.android.relay.NetworkClientTimeout
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.discover.core.presentation.NumberFilterConfigureDialog
import com.zalveria.android.feature.news.presentation.NewsFragment
import com.zalveria.android.feature.notification.topic.presentation.NotificationTopicListPreferenceFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingSignUpFragment
import com.zalveria.android.feature.order.constructor.OrderFormContainerFragment
import com.zalveria.android.feature.order.constructor.demo.presentation.OrderFormDemoFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.kotpref.MoshiNullablePref
import com.zalveria.android.util.kotpref.MoshiPref
import kotlinx.coroutines.channels.Channel
import org.koin.core.parameter.parametersOf

// The selector decides which lazily computed value is produced for the target.
class LazyArgumentProvider(
    private val target: Any?,
    private val selector: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // Builds a fresh LiveData and hands it to a ViewModelTask, which runs as a
                // completable on the background scheduler. Its subscription is recorded in the
                // view model's disposables, and the LiveData is returned at once, before the task
                // has necessarily run.
                val viewModel = target as InstrumentTabSetupViewModel
                val data = MutableLiveData<Any?>()
                val disposables = viewModel.disposables
                val task = ViewModelTask(viewModel, viewModel, data, 5)
                val disposable = RxCompletable(task, 4).subscribeOn(RxSchedulers.background).subscribe()
                disposables.add(disposable)
                data
            }
            1 -> TypeParameterBase.originalDeclaration(target as TypeParameterBase)
            // The width is converted to Float, so callers receive a boxed Float rather than an
            // Int.
            2 -> (target as TickerView2).width.toFloat()
            3 -> LegacyPagingSource.b(target as LegacyPagingSource<*, *>)
            4 -> LegacyTextInputMethodRequest.a(target as LegacyTextInputMethodRequest)
            5 -> {
                val dialog = target as ListFilterConfigureDialog
                // Koin parameters are positional, so filter must come before the initial value
                // here and in selector 19, matching the order the receiving definition reads them.
                parametersOf(dialog.filter, dialog.initialValue)
            }
            6 -> LivePagedList.b(target as LivePagedList<*, *>)
            7 -> parametersOf(target as MainActivity)
            8 -> ModalWideNavigationRailState.b(target as ModalWideNavigationRailState)
            9 -> MoshiNullablePref.adapter(target as MoshiNullablePref<*>)
            10 -> MoshiPref.buildJsonAdapter(target as MoshiPref<*>)
            11 -> MouseWheelScrollingLogic.b(target as Channel<*>)
            12 -> NavBackStackEntry.a(target as NavBackStackEntry)
            // This is the only branch whose target is a plain String.
            13 -> NavDestinationImpl.b(target as String)
            14 -> NavHostFragment.i(target as NavHostFragment)
            15 -> NetworkClientTimeout.a(target as NetworkClientTimeout)
            16 -> parametersOf((target as NewsFragment).provider)
            17 -> NotificationOpenedActivityBase.a(target as NotificationOpenedActivityBase)
            18 -> {
                // Emits Unit on the view model's refreshRequests and hands back Unit as the
                // computed value.
                val refreshRequests = (target as NotificationTopicListPreferenceFragment).viewModel.refreshRequests
                refreshRequests.onNext(Unit)
                Unit
            }
            19 -> {
                val dialog = target as NumberFilterConfigureDialog
                parametersOf(dialog.filter, dialog.initialValue)
            }
            // Describes Unit under the serial name kotlin.Unit as an object kind with no element
            // descriptors, with the target wrapped in a SerializerLambda.
            20 -> buildDescriptor(
                "kotlin.Unit",
                SerialKinds.objectKind,
                arrayOf<Descriptor>(),
                SerializerLambda(target as SerialDescriptorParams, 24)
            )
            21 -> OnBackPressedDispatcher.a(target as OnBackPressedDispatcher)
            22 -> {
                // A null current sign-up mode falls back to SignUpMode.AUTO, so this branch never
                // returns null.
                val value = (target as OnboardingSignUpFragment).viewModel.signUpMode.value as SignUpMode?
                value ?: SignUpMode.AUTO
            }
            23 -> AlertRealtimeEventDto.eventsStream(target as AlertRealtimeEventDto)
            24 -> {
                val fragment = target as OrderFormContainerFragment
                parametersOf(fragment.instrumentId, fragment.accountId)
            }
            25 -> parametersOf((target as OrderFormDemoFragment).instrumentId)
            26 -> {
                val fragment = target as OrderListFragment
                // These three positional parameters go in the order exchange id, instrument id,
                // account id, unlike the two-parameter order form and orderbook branches.
                parametersOf(fragment.exchangeId, fragment.instrumentId, fragment.accountId)
            }
            27 -> {
                val fragment = target as OrderbookFragment
                parametersOf(fragment.instrumentId, fragment.accountId)
            }
            // Returns the raw orientation constant boxed as Any. Any selector outside 0 to 28,
            // negative ones included, falls through to the last branch, which requires an
            // OtelPlatformProviderConfig target.
            28 -> (target as Configuration).orientation
            else -> ConfigSerializers.keySetSerializer(target as OtelPlatformProviderConfig)
        }
    }
}
