package com.zalveria.android.feature.notification.token.data

import com.zalveria.android.feature.notification.token.data.event.UpdateRegIdRequest
import com.zalveria.android.feature.notification.token.domain.entity.NotificationTokenModel
import com.zalveria.android.model.Success
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AuthResultMapper
import unnamed.NotificationTokenHolder
import unnamed.RequestService
import unnamed.TokenUpdateEvent
import unnamed.UserAuthProvider
import unnamed.UserManager

/**
 * The push token's jobs that the token loop names (SupportLoopFactory, listed: its update is of
 * another generation of the token model), written plainly. A new token (TokenUpdateEvent, which
 * AppFirebaseMessagingService posts on the app's bus) is stored and sent with the signed-in user's
 * ID token (regIdInfoReq: regId the token, oldRegId the one it replaces, until the server has the
 * new one). When the socket's sign-in (authReq) gives a user other than the one the token was sent
 * for, the stored token is sent again.
 */
class NotificationTokenSender(private val holder: NotificationTokenHolder, userManager: UserManager) : KoinComponent {

    private val requestService: Lazy<RequestService> = inject()

    private val authProvider: Lazy<UserAuthProvider> = inject()

    private val signIns = userManager.userSubject.subscribe { user ->
        val uid = (user as? Success)?.data?.uid
        val model = holder.model
        if (uid != null && model?.token != null && uid != model.uid) send(model)
    }

    /** The bus's delivery of a new token; the same token again sends nothing. */
    fun onEvent(event: TokenUpdateEvent) {
        val old = holder.model ?: NotificationTokenModel()
        if (old.token == event.token) return
        val model = NotificationTokenModel(old.uid, event.token, old.outdated ?: old.token)
        holder.model = model
        send(model)
    }

    /** Sends the token; once the server has it, the user it was sent for is kept and the old token dropped. */
    private fun send(model: NotificationTokenModel) {
        Single.defer {
            val auth = authProvider.value as AuthResultMapper
            auth.fetchIdToken(false)
                .flatMap { Single.fromPublisher(requestService.value.send(UpdateRegIdRequest(it, model.token!!, model.outdated)).toFlowable()) }
                .map { auth.firebaseAuth.currentUser?.uid.orEmpty() }
        }.subscribe({ uid -> if (holder.model?.token == model.token) holder.model = model.copy(uid = uid, outdated = null) }, { })
    }

    /** Stops following the sign-in, when the app's Koin closes. */
    fun close() = signIns.dispose()
}
