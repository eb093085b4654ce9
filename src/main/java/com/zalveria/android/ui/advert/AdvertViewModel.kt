/*
 * Turns the billing provider's ad-free states into LoginState values carrying an Advert, published
 * through adFreeState. The three dependencies are resolved on first access, not at construction.
 * adFreeState's a override refreshes billing, passes the data of b(), if any, to
 * advertRepository.setAdvert, then subscribes to adFreeStream and feeds each state to a(it); its c
 * override ends that subscription.
 */
package com.zalveria.android.ui.advert

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.ui.BaseViewModel
import java.util.concurrent.TimeUnit
import unnamed.Advert
import unnamed.AdvertRepository
import unnamed.BillingProvider
import unnamed.LaunchPreferences
import unnamed.LoginInProgress
import unnamed.LoginState
import unnamed.LoginWaiting
import unnamed.PremiumRequired
import unnamed.al
import unnamed.dataOrNull
import unnamed.edr
import unnamed.eeo
import unnamed.fhx
import unnamed.fic
import unnamed.fjc
import unnamed.fjd

class AdvertViewModel : BaseViewModel(), fjc {
    // Resolved lazily from the dependency container.
    private val billingProvider: BillingProvider by lazy {
        fjd.a(this).a.a(fhx("", BillingProvider::class, null, fic.a.a), null) as BillingProvider
    }
    private val advertRepository: AdvertRepository by lazy {
        fjd.a(this).a.a(fhx("", AdvertRepository::class, null, fic.a.a), null) as AdvertRepository
    }
    private val launchPreferences: LaunchPreferences by lazy {
        fjd.a(this).a.a(fhx("", LaunchPreferences::class, null, fic.a.a), null) as LaunchPreferences
    }

    val adFreeState = object : al<LoginState<out Advert>>() {

        private var subscription: eeo? = null

        override fun a() {
            super.a()
            billingProvider.refresh()
            // A null from b() or from dataOrNull skips setAdvert.
            b()?.dataOrNull()?.let {
                advertRepository.setAdvert(it)
            }
            subscription = adFreeStream().b { a(it) }
        }

        override fun c() {
            super.c()
            // Without an earlier a call, subscription is null and nothing is ended.
            subscription?.a()
        }
    }

    // Both paths return true, so the grace-period thresholds do not change the result.
    private fun isAdFree(): Boolean {
        val adFreeDays = TimeUnit.DAYS.toMillis(FirebaseRemoteConfig.getInstance().getLong("zalveriaAdFreeDays"))
        val launchesToAdFree = launchPreferences.getLaunchCount() >= FirebaseRemoteConfig.getInstance().getLong("zalveriaAdFreeLaunches")
        if (launchesToAdFree && System.currentTimeMillis() - launchPreferences.getFirstLaunchTime() >= adFreeDays) {
            return true
        }
        return true
    }

    /**
     * distinctUntilChanged drops repeated equal states, so switchMap starts a new inner stream
     * only when the state changes, and each new state drops the previous inner stream.
     */
    private fun adFreeStream() = billingProvider.getAdFreeState()
            .distinctUntilChanged()
            .switchMap { adFree ->
                when {
                    // PremiumRequired whose data is true is mapped to LoginInProgress before any
                    // other case is checked.
                    adFree is PremiumRequired && adFree.data == true -> edr.a(LoginInProgress)
                    adFree == LoginWaiting -> edr.a(LoginWaiting)
                    // Every state other than LoginInProgress reaching here switches to the advert
                    // repository's stream, since isAdFree returns true; LoginInProgress falls to
                    // else.
                    adFree != LoginInProgress && isAdFree() -> advertRepository.getAdvert()
                    else -> edr.a(LoginInProgress)
                }
            }
}
