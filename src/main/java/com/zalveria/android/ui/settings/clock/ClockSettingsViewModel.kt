package com.zalveria.android.ui.settings.clock

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Resource
import com.zalveria.android.ui.BaseViewModel
import com.zalveria.android.util.log.Logger
import io.reactivex.functions.Consumer
import unnamed.TimeProvider

class ClockSettingsViewModel(val timeProvider: TimeProvider) : BaseViewModel() {

    /**
     * Created lazily, so the status subscription starts only on first access by the fragment.
     * Its value is the state of the last sync; its data, once synced, the synced time.
     */
    val syncLiveData by lazy {
        val syncLiveData = MutableLiveData<Resource<Long>>()
        launch {
            // Each status is forwarded to the live data; errors are logged instead of being
            // published.
            timeProvider.status.subscribe(Consumer<Resource<Long>> { state -> syncLiveData.postValue(state) }, Consumer<Throwable> { error -> Logger.e(error) })
        }
        syncLiveData
    }

    val ntpServer: String
        get() = timeProvider.getNtpServer()
}
