package unnamed

import com.zalveria.android.util.fingerprint.BiometricHelper
import com.zalveria.android.util.hash.FastHashProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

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
        viewModel { AcceptTermsViewModel(get()) }
        viewModel { OnboardingViewModel(get(), get()) }
    }
}
