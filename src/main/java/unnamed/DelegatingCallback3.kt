/*
 * Lets one target object serve as an androidx Function, a Play services success or completion
 * listener, or an AppLovin SDK initialization listener. apply switches on kind to decide which
 * type target is cast to and which result type is expected back. The three listener methods ignore
 * kind and cast target directly. Only the two constructor values are kept, so a target that does
 * not match its kind fails with a ClassCastException when the callback fires, not at construction.
 */
package unnamed

import androidx.arch.core.util.Function
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.zalveria.android.feature.account.core.data.model.CloseTokenAccountResultDto
import com.zalveria.android.feature.account.core.data.model.MergeTokenAccountsResultDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.feature.notification.topic.data.NotificationTopicsData
import com.zalveria.android.feature.portfolio.PortfolioDto
import com.zalveria.android.feature.reward.data.model.PaywallExpDataDto
import com.zalveria.android.model.Resource
import java.util.UUID

/**
 * target and kind must be chosen together, because each callback casts target to a different type
 * and apply further depends on kind.
 */
class DelegatingCallback3(
    val target: Any,
    val kind: Int,
) : ListenerBridge, OnSuccessListener<Any>, OnCompleteListener<Any>,
    AppLovinSdk.SdkInitializationListener, Function<Any, Any> {

    /**
     * Each branch casts target, calls it with input and casts what it returns to the type that
     * branch expects; for example kind 12 requires the ModuleInitializer to return a PortfolioDto,
     * or the final cast throws.
     */
    override fun apply(input: Any?): Any =
        when (kind) {
            0 -> (target as ListMapper).invoke(input) as List<*>
            1 -> (target as AlertFunctionRouter)(input) as AlertModel
            2 -> (target as AlertStyleMapper).invoke(input) as Resource<*>
            5 -> AppLovinNativeAdImpl.v(target as NativeAdHandler, input as com.applovin.impl.j5)
            // Kinds 7 through 18 all use a ModuleInitializer target and differ only in the result
            // cast, so the kind number alone decides the expected return type.
            7 -> (target as ModuleInitializer).invoke(input) as AutoFallbackMode
            8 -> (target as ModuleInitializer).invoke(input) as CloseTokenAccountResultDto
            9 -> (target as ModuleInitializer).invoke(input) as PaywallExpDataDto
            10 -> (target as ModuleInitializer).invoke(input) as NotificationTopicsData
            11 -> (target as ModuleInitializer).invoke(input) as MergeTokenAccountsResultDto
            12 -> (target as ModuleInitializer).invoke(input) as PortfolioDto
            13 -> (target as ModuleInitializer).invoke(input) as AdvAlertDto
            14 -> (target as ModuleInitializer).invoke(input) as List<*>
            15 -> (target as ModuleInitializer).invoke(input) as AccountInfo
            16 -> (target as ModuleInitializer).invoke(input) as List<*>
            17 -> (target as ModuleInitializer).invoke(input) as String
            18 -> (target as ModuleInitializer).invoke(input) as List<*>
            19 -> (target as AccountBalanceMapper)(input) as ResultModel<*>
            20 -> (target as AccountBalanceMapper)(input) as ResultModel<*>
            21 -> (target as SwitchLambda)(input) as List<*>
            22 -> (target as AccountBalanceMapper)(input) as List<*>
            23 -> (target as AccountBalanceMapper)(input) as ResultModel<*>
            24 -> (target as AccountBalanceMapper)(input) as ResultModel<*>
            25 -> (target as SwitchLambda)(input) as UUID
            26 -> (target as DispatchingFunction)(input) as Balance
            27 -> (target as ActionDispatchFunction)(input) as TransactionResultUiModel
            // A kind not matched by any branch, including 3, 4 and 6, reaches the else branch,
            // which requires a ResultUiModelMapper that returns a ResultModel.
            28 -> (target as ResultUiModelMapper)(input) as TransactionResultUiModel
            else -> (target as ResultUiModelMapper)(input) as ResultModel<*>
        }

    /**
     * kind is not consulted; target must be an AppLovinAdapter whenever this instance is
     * registered for SDK initialization.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        AppLovinAdapter.g(target as AppLovinAdapter, configuration)
    }

    override fun onSuccess(result: Any?) {
        // result must be a non-null AppSetIdInfo, because the cast throws on anything else,
        // including null.
        ProvidingListener.handleAppSetIdInfo(target as ProvidingListener, result as AppSetIdInfo)
    }

    override fun onComplete(task: Task<Any>) {
        // This bare cast smart-casts target to AppDependencies for the rest of the method, which
        // gives access to reviewManager and activity.
        target as AppDependencies
        // A failed review-info task is dropped without a review flow, and task.result is read only
        // after success, because reading the result of a failed Task throws.
        if (task.isSuccessful) {
            target.reviewManager.launchReviewFlow(target.activity, task.result as ReviewInfo)
        }
    }

}
