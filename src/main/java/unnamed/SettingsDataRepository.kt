package unnamed

import com.zalveria.android.network.websocket.entity.dto.SettingsDataDto
import com.zalveria.android.network.websocket.polling.event.SetSettingsDataRequest
import com.zalveria.android.network.websocket.polling.event.SettingsDataRequest
import com.zalveria.android.network.websocket.polling.event.SettingsDataResponse
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in user's settings on the server (getStngsReq/setStngsReq), such as the instrument
 * search sort. A failed save is logged.
 */
class SettingsDataRepository(
    private val requestService: RequestService,
    private val validToken: Single<String>,
) {
    /** The saved settings; empty when the server keeps none. */
    fun loadSettings(): Maybe<SettingsDataDto> =
        validToken
            .flatMap { token -> requestService.send(SettingsDataRequest(token)) }
            .cast(SettingsDataResponse::class.java)
            .flatMapMaybe { response -> response.data?.let { Maybe.just(it) } ?: Maybe.empty() }

    fun saveSettings(settings: SettingsDataDto) {
        validToken
            .flatMap { token -> requestService.send(SetSettingsDataRequest(token, settings, false)) }
            .subscribe({}, { Logger.w(it, "Settings upload failed") })
    }
}
