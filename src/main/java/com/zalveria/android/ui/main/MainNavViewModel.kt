/*
 * Exposes whether purchases are available. The holder is built lazily, so the billing query starts
 * on first access, and each state it emits is forwarded to the holder.
 */
package com.zalveria.android.ui.main

import com.zalveria.android.ui.BaseViewModel
import unnamed.BillingProvider
import unnamed.LoginState
import unnamed.al
import unnamed.efi
import unnamed.fjc

class MainNavViewModel : BaseViewModel(), fjc {
  private val billingProvider: BillingProvider by lazyInject()

  val adsRemovalAvailableLiveData: al<LoginState<Boolean>> by lazy {
    val liveData = al<LoginState<Boolean>>()
    go {
      billingProvider.arePurchasesAvailable().b(efi { state ->
        liveData.a(state)
      })
    }
    liveData
  }
}
