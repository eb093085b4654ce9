/*
 * Produces, on each call, the value chosen by an integer kind for one specific screen, mostly a
 * view model fetched through vm. Every branch first casts fragment and source to the types that
 * kind expects, so a mismatched pair fails with ClassCastException rather than returning null.
 * Typical branches pass vm the view model class, a ViewModelStore taken from source, creation
 * extras, the fragment's Koin scope and a null qualifier. Kind 3 posts a value and returns Unit,
 * and kind 11 resolves straight from the Koin scope. The class keeps no state beyond its three
 * constructor fields and caches nothing, so each invoke repeats the lookup.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.feature.entity.presentation.OrderAggregatorFragment
import com.zalveria.android.feature.entity.presentation.PositionsAggregatorFragment
import com.zalveria.android.feature.entity.presentation.TradesAggregatorFragment
import com.zalveria.android.feature.news.presentation.NewsProvidersFragment
import com.zalveria.android.feature.notification.topic.domain.NotificationTopic
import com.zalveria.android.feature.notification.topic.presentation.NotificationTopicListPreferenceFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingSignUpFragment
import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment
import com.zalveria.android.feature.promo.presentation.PromoBottomSheetDialogFragment
import com.zalveria.android.feature.referral.presentation.ReferralHubBottomSheetDialogFragment
import com.zalveria.android.feature.reward.presentation.PaywallExpFragment
import com.zalveria.android.feature.reward.presentation.PromoEventListFragment
import com.zalveria.android.feature.user.profile.presentation.ProfileFragment
import com.zalveria.android.feature.user.totp.presentation.TotpDisableFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupVerificationFragment
import com.zalveria.android.feature.user.totp.presentation.TotpVerificationFragment
import com.zalveria.android.feature.wallet.information.presentation.TokenInformationFragment
import com.zalveria.android.feature.wallet.presentation.TransactionResultDialogFragment
import com.zalveria.android.feature.wallet.signing.presentation.TransactionApprovalDialogFragment
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsFragment
import com.zalveria.android.ui.signin.PasswordResetFragment
import com.zalveria.android.ui.signin.ReauthFragment
import com.zalveria.android.ui.signin.SignInFragment
import com.zalveria.android.ui.signin.SignUpFragment

// Lazily resolves the view model (or runs the action) selected by [kind] for the given fragment.
class FragmentViewModelProvider(
    @JvmField val kind: Int,
    @JvmField val fragment: Any,
    @JvmField val source: Any
) : Function0<Any?> {

    /**
     * Each branch returns directly, so exactly one branch runs per call. The result type is Any?
     * because kinds return different view model classes or Unit.
     */
    override fun invoke(): Any? {
        // Kinds 0 through 28 have explicit branches. Any other value, including negative numbers,
        // reaches else. For example, kind 29 or -1 both require a TransactionResultDialogFragment.
        when (kind) {
            0 -> {
                val f = fragment as NavWatchlistFragment
                // Here the store owner is whatever the ActivityProvider returns when invoked, not
                // the fragment itself. That result must implement ViewModelStoreOwner or the cast
                // throws.
                val owner = (source as ActivityProvider).invoke() as ViewModelStoreOwner
                return vm(
                    MainViewModel::class,
                    owner.viewModelStore,
                    when {
                        // Creation extras follow the owner. When the provider yields a
                        // ComponentActivity, that activity's default extras are used; any other
                        // owner falls back to the fragment's extras. The Koin scope always comes
                        // from the fragment.
                        owner is ComponentActivity -> owner.defaultViewModelCreationExtras
                        else -> f.defaultViewModelCreationExtras
                    },
                    f.requireKoinScope(),
                    null,
                )
            }
            1 -> {
                val f = fragment as NewsProvidersFragment
                // Two casts must agree here: fragment must be a NewsProvidersFragment, and so must
                // the fragment held by the FragmentOwner source. The store comes from the latter,
                // the extras and scope from the former.
                return vm(
                    NewsViewModel::class,
                    ((source as FragmentOwner).fragment as NewsProvidersFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            2 -> {
                val f = fragment as NotificationTopicListPreferenceFragment
                // The view model class is TopicsViewModel, the same type that kind 3 expects in
                // its fragment field.
                return vm(
                    TopicsViewModel::class,
                    ((source as FragmentOwner).fragment as NotificationTopicListPreferenceFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            // This kind resolves nothing. The fragment field holds a TopicsViewModel, the source
            // holds a NotificationTopic, and the topic's id is posted to selectedTopicId.
            3 -> {
                (fragment as TopicsViewModel).selectedTopicId.postValue(
                    (source as NotificationTopic).id
                )
                // Unit is returned so the branch still satisfies the Any? result. Callers of this
                // kind get no view model back.
                return Unit
            }
            4 -> {
                val f = fragment as OnboardingSignUpFragment
                // Kinds 4 and 5 both read their store from the same OnboardingHolder's fragment.
                // They request different classes, UserSessionViewModel here and
                // ThemeSettingsViewModel in kind 5. The holder's fragment is not cast, unlike the
                // FragmentOwner branches.
                return vm(
                    UserSessionViewModel::class,
                    (source as OnboardingHolder).fragment.viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            5 -> {
                val f = fragment as OnboardingSignUpFragment
                return vm(
                    ThemeSettingsViewModel::class,
                    (source as OnboardingHolder).fragment.viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            6 -> {
                val f = fragment as OrderAggregatorFragment
                // FundingsAggregatorViewModel is requested by kinds 6, 12 and 26, each from a
                // different aggregator fragment's store.
                return vm(
                    FundingsAggregatorViewModel::class,
                    ((source as FragmentOwner).fragment as OrderAggregatorFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            7 -> {
                val f = fragment as OrderbookSettingsFragment
                return vm(
                    OrderbookSettingsViewModel::class,
                    ((source as FragmentOwner).fragment as OrderbookSettingsFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            8 -> {
                val f = fragment as PaidSubscriptionFragment
                // The store comes from the PaidSubscriptionProvider's fragment without a cast.
                // Extras and scope come from the PaidSubscriptionFragment in the fragment field.
                return vm(
                    ProViewModel::class,
                    (source as PaidSubscriptionProvider).fragment.viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            9 -> {
                val f = fragment as PasswordResetFragment
                // UserSessionViewModel is requested by kinds 4, 9, 16, 18, 19 and 25. Each kind
                // reads the store from its own source.
                return vm(
                    UserSessionViewModel::class,
                    ((source as FragmentOwner).fragment as PasswordResetFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            10 -> {
                val f = fragment as PaywallExpFragment
                return vm(
                    PaywallViewModel::class,
                    ((source as FragmentOwner).fragment as PaywallExpFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            11 -> {
                val f = fragment as PositionShareDialogFragment
                val factory = source as PositionShareFactory
                // Unlike the vm branches, no ViewModelStore or creation extras are involved. The
                // class is resolved from the fragment's Koin scope with a null qualifier, and the
                // PositionShareFactory source is passed as the third argument.
                return f.requireKoinScope().get(PositionInfoViewModel::class, null, factory)
            }
            12 -> {
                val f = fragment as PositionsAggregatorFragment
                return vm(
                    FundingsAggregatorViewModel::class,
                    ((source as FragmentOwner).fragment as PositionsAggregatorFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            13 -> {
                val f = fragment as ProfileFragment
                // Same pattern as the other FragmentOwner kinds: the source's fragment is cast to
                // ProfileFragment and its store is used. Extras and scope come from the fragment
                // field.
                return vm(
                    AccountViewModel::class,
                    ((source as FragmentOwner).fragment as ProfileFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            14 -> {
                val f = fragment as PromoBottomSheetDialogFragment
                // The requested class is OnboardingViewModel even though the screen is a promo
                // bottom sheet. The store is the sheet's own, taken through the FragmentOwner
                // source.
                return vm(
                    OnboardingViewModel::class,
                    ((source as FragmentOwner).fragment as PromoBottomSheetDialogFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            15 -> {
                val f = fragment as PromoEventListFragment
                // CombinedLiveDataViewModel is resolved against the PromoEventListFragment's
                // store.
                return vm(
                    CombinedLiveDataViewModel::class,
                    ((source as FragmentOwner).fragment as PromoEventListFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            16 -> {
                val f = fragment as ReauthFragment
                // From kind 16 on, most branches take their store from
                // LazyInstanceProvider.target, cast to the same type as the fragment field. Kinds
                // 23 and 24 differ because they invoke the provider instead.
                return vm(
                    UserSessionViewModel::class,
                    ((source as LazyInstanceProvider).target as ReauthFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            17 -> {
                val f = fragment as ReferralHubBottomSheetDialogFragment
                // Kinds 17 to 22 follow the LazyInstanceProvider.target pattern, each with its own
                // fragment type and view model class.
                return vm(
                    ReferralViewModel::class,
                    ((source as LazyInstanceProvider).target as ReferralHubBottomSheetDialogFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            18 -> {
                val f = fragment as SignInFragment
                return vm(
                    UserSessionViewModel::class,
                    ((source as LazyInstanceProvider).target as SignInFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            19 -> {
                val f = fragment as SignUpFragment
                return vm(
                    UserSessionViewModel::class,
                    ((source as LazyInstanceProvider).target as SignUpFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            20 -> {
                val f = fragment as TargetAssetSelectFragment
                // TargetAssetViewModel comes from the TargetAssetSelectFragment's store via the
                // provider's target.
                return vm(
                    TargetAssetViewModel::class,
                    ((source as LazyInstanceProvider).target as TargetAssetSelectFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            21 -> {
                val f = fragment as TokenInformationFragment
                // WalletBalanceViewModel is requested by kinds 21, 28 and the else branch, each
                // from a different screen's store.
                return vm(
                    WalletBalanceViewModel::class,
                    ((source as LazyInstanceProvider).target as TokenInformationFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            22 -> {
                val f = fragment as TotpDisableFragment
                return vm(
                    TotpViewModel::class,
                    ((source as LazyInstanceProvider).target as TotpDisableFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            23 -> {
                val f = fragment as TotpSetupFragment
                // Unlike the target-based kinds, this calls the LazyInstanceProvider and treats
                // its result as the store owner. The extras then follow the same
                // activity-or-fragment choice as kind 0.
                val owner = (source as LazyInstanceProvider).invoke() as ViewModelStoreOwner
                return vm(
                    Setup2faViewModel::class,
                    owner.viewModelStore,
                    when {
                        // A ComponentActivity owner supplies its own default extras. Any other
                        // owner uses the TotpSetupFragment's extras.
                        owner is ComponentActivity -> owner.defaultViewModelCreationExtras
                        else -> f.defaultViewModelCreationExtras
                    },
                    f.requireKoinScope(),
                    null,
                )
            }
            24 -> {
                val f = fragment as TotpSetupVerificationFragment
                val owner = (source as LazyInstanceProvider).invoke() as ViewModelStoreOwner
                // Kinds 23 and 24 both ask for Setup2faViewModel from whatever owner their
                // provider returns. The setup and verification screens can therefore reach one
                // instance only when both providers yield the same owner.
                return vm(
                    Setup2faViewModel::class,
                    owner.viewModelStore,
                    when {
                        owner is ComponentActivity -> owner.defaultViewModelCreationExtras
                        else -> f.defaultViewModelCreationExtras
                    },
                    f.requireKoinScope(),
                    null,
                )
            }
            25 -> {
                val f = fragment as TotpVerificationFragment
                // The store comes from the TotpHolder's fragment without a cast. Extras and scope
                // come from the TotpVerificationFragment.
                return vm(
                    UserSessionViewModel::class,
                    (source as TotpHolder).fragment.viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            26 -> {
                val f = fragment as TradesAggregatorFragment
                // This is the third FundingsAggregatorViewModel kind, here bound to the
                // TradesAggregatorFragment's store.
                return vm(
                    FundingsAggregatorViewModel::class,
                    ((source as LazyInstanceProvider).target as TradesAggregatorFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            27 -> {
                val f = fragment as TransactionApprovalDialogFragment
                // UserStreamViewModel is resolved against the approval dialog's own store, reached
                // through the provider's target.
                return vm(
                    UserStreamViewModel::class,
                    ((source as LazyInstanceProvider).target as TransactionApprovalDialogFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            28 -> {
                val f = fragment as TransactionListFragment
                // The store comes from the TransactionHolder's fragment without a cast, while the
                // TransactionListFragment supplies extras and scope.
                return vm(
                    WalletBalanceViewModel::class,
                    (source as TransactionHolder).fragment.viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
            else -> {
                // This is the catch-all for every kind outside 0 to 28. The fragment field must be
                // a TransactionResultDialogFragment, and the provider's target must be one too.
                val f = fragment as TransactionResultDialogFragment
                return vm(
                    WalletBalanceViewModel::class,
                    ((source as LazyInstanceProvider).target as TransactionResultDialogFragment).viewModelStore,
                    f.defaultViewModelCreationExtras,
                    f.requireKoinScope(),
                    null,
                )
            }
        }
    }
}
