package com.zalveria.android.ui.settings.clock

import com.zalveria.android.ui.BaseViewModel
import unnamed.LoginState
import unnamed.TimeProvider
import unnamed.al
import unnamed.efi
import unnamed.fms

class ClockSettingsViewModel(val timeProvider: TimeProvider) : BaseViewModel() {

    /**
     * Created lazily, so the status subscription starts only on first access by the fragment.
     */
    val syncLiveData by lazy {
        val syncLiveData = al<LoginState>()
        launch {
            // Each status is forwarded to the live data; errors are passed to fms.a instead of
            // being published.
            timeProvider.status.a(efi<LoginState> { state -> syncLiveData.a(state) }, efi<Throwable> { error -> fms.a(error) })
        }
        syncLiveData
    }

    val ntpServer: String
        get() = timeProvider.getNtpServer()
}
