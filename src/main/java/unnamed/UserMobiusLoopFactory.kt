/*
 * Builds the Mobius loop over the user state, a Resource of UserModel. Events are Mutation objects
 * that reduce the model themselves. Besides the loop's other inputs, they arrive from web socket
 * auth updates. The effects they emit are routed by class to handlers. Transformer handlers can
 * feed further mutations back into the loop, while consumer handlers only perform side effects.
 * Loop logging goes to LoggingDelegate.
 */
package unnamed

import com.spotify.mobius.EventSource
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Update
import com.spotify.mobius.rx3.RxEventSources
import com.spotify.mobius.rx3.RxMobius
import com.zalveria.android.feature.user.core.data.entity.AuthUpdateResponse
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.util.mobius.AppMobiusLoopFactory
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The injected effectHandlerFactory supplies every effect handler except the one for LogFailure,
 * which goes to the top-level logFailure function.
 */
class UserMobiusLoopFactory(
    private val effectHandlerFactory: EffectHandlerFactory
) : AppMobiusLoopFactory<Resource<UserModel>, Mutation, UserEffect>() {

    /**
     * Resolved from the global App dependencies on first use and then cached; SYNCHRONIZED makes
     * concurrent first calls run the initializer only once.
     */
    private val dependencies: WebSocketEventService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        App.dependencies.webSocketEventService
    }

    /**
     * Observation moves to the io scheduler before filtering. Only AuthUpdateResponse messages
     * pass ofType, and each one becomes a WebSocketEvent mutation carrying its authUpdate; every
     * other socket event is dropped.
     */
    private fun eventSource(): EventSource<Mutation> =
        RxEventSources.fromObservables(
            dependencies.events
                .observeOn(Schedulers.io())
                .ofType<AuthUpdateResponse>()
                .map<Mutation> { WebSocketEvent(it.authUpdate) }
        )

    /**
     * The update function just delegates to event.update(model), so each Mutation type, such as
     * SubscriptionStateReducer, holds its own reducing logic and the loop never switches on event
     * types. Transformers turn the stream of one effect class into Mutations that re-enter the
     * loop; consumers run once per effect and produce no events. FeedbackEffect2, which
     * SubscriptionStateReducer emits, is handled by a consumer. Each builder() call attaches a new
     * event source over the socket stream.
     */
    override fun builder(): MobiusLoop.Builder<Resource<UserModel>, Mutation, UserEffect> = RxMobius.loop(
        Update<Resource<UserModel>, Mutation, UserEffect> { model, event -> event.update(model) },
        RxMobius.subtypeEffectHandler<UserEffect, Mutation>()
            .addTransformer(FetchAction::class.java, effectHandlerFactory::fetchAction)
            .addConsumer(
                FeedbackEffect2::class.java,
                effectHandlerFactory::showSubscriptionFeedbackEffect
            )
            .addTransformer(ReloadBalanceEffect::class.java, effectHandlerFactory::loadBalance)
            .addTransformer(RequestLogoutEffect::class.java, effectHandlerFactory::logout)
            .addTransformer(OpenSupportEffect::class.java, effectHandlerFactory::openEvent)
            .addTransformer(CopyTextEffect::class.java, effectHandlerFactory::copyTextEffect)
            .addTransformer(OpenMarketEffect::class.java, effectHandlerFactory::openMarketEffect)
            .addTransformer(ShowErrorEffect::class.java, effectHandlerFactory::showErrorEffect)
            .addTransformer(ShowToastEffect::class.java, effectHandlerFactory::showToastEffect)
            .addTransformer(ClearCacheEffect::class.java, effectHandlerFactory::clearCacheEffect)
            .addTransformer(ShowDialogEffect::class.java, effectHandlerFactory::showDialog)
            .addConsumer(ClosePopupEffect::class.java, effectHandlerFactory::closePopupEffect)
            .addConsumer(OpenDepositEffect::class.java, effectHandlerFactory::openDepositEffect)
            .addConsumer(
                ChangeLanguageEffect::class.java, effectHandlerFactory::changeLanguageEffect
            )
            .addConsumer(
                SetThemeEffect::class.java, effectHandlerFactory::setThemeEffect
            )
            .addConsumer(
                RefreshProfileEffect::class.java, effectHandlerFactory::refetchEffect
            )
            .addConsumer(LogFailure::class.java, ::logFailure)
            .addConsumer(
                SaveTotpToken::class.java,
                effectHandlerFactory::saveTotpTokenEffect
            )
            .addConsumer(ResetPasswordEffect::class.java, effectHandlerFactory::passwordChangeEffect)
            .addTransformer(
                ConfirmEmailEffect::class.java,
                effectHandlerFactory::confirmEmailEffect
            )
            .addConsumer(
                VerifyCodeEffect::class.java,
                effectHandlerFactory::verifyCodeEffect
            )
            .addConsumer(
                ResendVerificationEmail::class.java,
                effectHandlerFactory::resendVerificationEmailEffect
            )
            .addConsumer(
                EnableTwoFactorEffect::class.java,
                effectHandlerFactory::enableTwoFactorEffect
            )
            .addConsumer(
                DisableTwoFactorEffect::class.java,
                effectHandlerFactory::disableTwoFactorEffect
            )
            .addConsumer(
                ClearAction::class.java,
                effectHandlerFactory::clearEffect
            )
            .addTransformer(SignInWithGoogle::class.java, effectHandlerFactory::signInWithGoogle)
            .addTransformer(CancelAction::class.java, effectHandlerFactory::setStateEffect)
            .addTransformer(LogUserInfo::class.java, effectHandlerFactory::logUserState)
            .addTransformer(ShareEffect::class.java, effectHandlerFactory::shareReferralLinkEffect)
            .addConsumer(UserActionEffect::class.java, effectHandlerFactory::userActionEffect)
            .build()
    )
        .eventSource(eventSource())
        .logger(LoggingDelegate)
}
