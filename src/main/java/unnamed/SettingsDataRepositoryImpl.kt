package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.model.entities.toDto
import com.zalveria.android.model.entities.toModel
import com.zalveria.android.network.websocket.polling.event.SetSettingsDataRequest
import com.zalveria.android.network.websocket.polling.event.SettingsDataRequest
import com.zalveria.android.network.websocket.polling.event.SettingsDataResponse
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The user's settings, kept on the server: read with getStngsReq for each signed-in user, written
 * with setStngsReq; a written value is handed on to the observers at once. A failed read is a Failure.
 */
class SettingsDataRepositoryImpl(
    userManager: UserManager,
    private val requestService: RequestService,
) : PurchaseStore, KoinComponent {

    /** The sign-in provider that gives the user's ID token for each request. */
    private val authProvider: Lazy<UserAuthProvider> = inject()

    /** The scheduler the settings are observed on. */
    val scheduler: Scheduler = Schedulers.single()

    private val written = PublishSubject.create<SettingsData>()

    val settings: Observable<Resource<SettingsData>> = userManager.userResource
        .map { it.data?.uid.orEmpty() }
        .distinctUntilChanged()
        .switchMap {
            request { token -> SettingsDataRequest(token) }
                .map { (it as SettingsDataResponse).data?.toModel() ?: SettingsData() }
                .toObservable()
                .concatWith(written)
                .map<Resource<SettingsData>> { Success(it) }
                // Signed out or offline: the settings fail and their readers keep their defaults.
                .onErrorReturn { Failure(it) }
        }
        .replay(1)
        .autoConnect()

    fun setData(data: SettingsData) {
        request { token -> SetSettingsDataRequest(token, data.toDto(), false) }.blockingGet()
        written.onNext(data)
    }

    private fun request(create: (String) -> AbstractResponseEvent): Single<IncomingEvent> =
        (authProvider.value as AuthResultMapper).fetchIdToken(false)
            .flatMap { Single.fromPublisher(requestService.send(create(it)).toFlowable()) }
}
