package unnamed

import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment
import com.zalveria.android.feature.user.totp.data.PersistentTotpTokenStorage
import com.zalveria.android.ui.settings.clock.ClockSettingsViewModel
import com.zalveria.android.ui.settings.pin.LockSettingsViewModel
import com.zalveria.android.util.Settings
import com.zalveria.android.util.fingerprint.BiometricHelper
import com.zalveria.android.util.hash.FastHashProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The user definitions whose classes compile, as the user module bodies (ModuleInitializer cases 1,
 * 2 and 9, DependencyModules kinds 17 and 18) register them, until those bodies compile and
 * replace this.
 */
object UserModules {

    @JvmField val user: Module = module {
        factory { BiometricHelper(androidContext()) }
        factory { PinVerifier(FastHashProvider(), get(), get()) }
        viewModel { AppLockViewModel(get(), get()) }
        viewModel { LockSettingsViewModel(get(), get()) }
        viewModel { AcceptTermsViewModel(get()) }
        viewModel { OnboardingViewModel(get(), get()) }
        // The onboarding pages' screen (ProviderStateMapper case 16): its instruments live as long as it.
        scope<OnboardingActivity> {
            scoped<OnboardingFlowState> { OnboardingInstrumentRepository(get(), get(), get()) }
            factory { OnboardingFlowViewModel(get(), get()) }
        }
        scope<OnboardingWatchlistFragment> { scoped { WatchlistOnboardingViewModel(get(), get(), get()) } }
        scope<OnboardingAlertFragment> { scoped { AlertsViewModel(get(), get()) } }
        viewModel { ThemeSettingsViewModel() }
        // Two-factor (ModuleInitializer case 9, TaggedFunction case 24's UserAuthProvider): the
        // auth REST server's TOTP calls with the signed-in user's ID token. The system property
        // "zalveria.auth.url" points the server elsewhere, e.g. at the stand-in.
        single { AuthResultMapper(androidContext(), FirebaseAuth.getInstance()) } bind UserAuthProvider::class
        factory<TotpApi> { authRetrofit().create(TotpApi::class.java) }
        factory { TotpAuthService(get(), get()) }
        viewModel { TotpViewModel(get(), get()) }
        viewModel { Setup2faViewModel(get(), get(), get(), get()) }
        // The background restrictions guide (BackgroundRestrictionsFragment).
        viewModel { BackgroundRestrictionsViewModel(get(OkHttpQualifiers.nonCachedQualifier), get()) }
        factory<CheckEmailApi> { authRetrofit().create(CheckEmailApi::class.java) }
        viewModel { UserSessionViewModel(get(), get(), get()) }
        // The profile screen and its account deletion (ModuleInitializer case 9).
        factory<DeleteAccountApi> { authRetrofit().create(DeleteAccountApi::class.java) }
        viewModel { AccountViewModel(get()) }
        viewModel { AppInstanceRequestHandler(get(), get()) }
        // The user loop's effect handlers (TaggedFunction case 24) and the stored TOTP token that
        // authReq sends.
        single<TotpTokenStorage> { PersistentTotpTokenStorage(androidContext()) }
        single { EffectHandlerFactory(get(), get()) }
        // The clock (NTP sync) settings screen (ClockSettingsActivity).
        single { TimeProvider(androidContext()) }
        viewModel { ClockSettingsViewModel(get()) }
    }
}

/** The auth REST server's Retrofit, as its APIs (TOTP, check-email, account deletion) share it. */
private fun Scope.authRetrofit(): Retrofit =
    Retrofit.Builder()
        .baseUrl(System.getProperty("zalveria.auth.url", Settings.AUTH_URL) + "/")
        .client(get(OkHttpQualifiers.nonCachedQualifier))
        .addConverterFactory(MoshiConverterFactory.create(get()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
