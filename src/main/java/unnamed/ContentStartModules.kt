package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What the start's gate (AppLifecycleManager) takes of the content part: the promos the main
 * screen offers and the video advert intro. Apart from contentModule because the promos read the
 * remote config (RemoteConfigSource), which the gate needs as well. The promos' content server
 * (PromoSource) is written nowhere, so without it a promo config finds no content and none is
 * offered.
 */
val contentStartModule = module {
    single { PromoRepository(androidContext(), get(), get(), getOrNull(), get()) }
    single { VideoAdvertIntroRepository(androidContext()) }
    viewModel { AdvertIntroViewModel(get()) }
}
