/*
 * Builds the Mobius loop for two-factor authentication, pairing a TwoFactorUpdate updater with an
 * effect handler that turns AuthEffects into AuthEvents. Code requests, secret retrieval and
 * verification run through userManager and feed their result events back into the loop, while
 * entered codes are only handed to totpProvider. The finished loop is wired to
 * TwoFactorLoopLogger.
 */
package unnamed

import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.mobius.AppMobiusLoopFactory

class TwoFactorLoopFactory(
    private val userManager: UserManager,
    private val totpProvider: AlertRepository,
    private val analyticsHandler: AnalyticsHandler,
) : AppMobiusLoopFactory<AuthModel, AuthEvent, AuthEffect>() {

    override fun builder(): LoopBuilder<AuthModel, AuthEvent, AuthEffect> {
        val updater: TwoFactorUpdate = TwoFactorUpdate()

        val effectHandlerBuilder = effectHandlerBuilder<AuthEffect, AuthEvent>().apply {
            // After request2faCode completes, it emits CodeRequested carrying the same method;
            // flatMap lets several requests run at once.
            addTransformer(AuthEffect.RequestCode::class.java) { effects: Observable<AuthEffect.RequestCode> ->
                effects.flatMap { effect: AuthEffect.RequestCode ->
                    userManager.request2faCode().andThen(
                        Observable.just(
                            AuthEvent.CodeRequested(effect.method),
                        ),
                    )
                }
            }

            addTransformer(AuthEffect.GetSecret::class.java) { effects: Observable<AuthEffect.GetSecret> ->
                effects.flatMap {
                    // The effect's contents are not used; every GetSecret yields one
                    // TotpSecretObtained built from the secret's url, account name and issuer.
                    userManager.obtainTotpSecret()
                        .map { totp ->
                            AuthEvent.TotpSecretObtained(
                                totp.url,
                                totp.getAccountName(),
                                totp.issuer,
                            )
                        }
                }
            }

            addTransformer(AuthEffect.VerifyCode::class.java) { effects: Observable<AuthEffect.VerifyCode> ->
                effects.flatMap { effect: AuthEffect.VerifyCode ->
                    userManager.verify2faCode(effect.method, effect.code)
                        .andThen(Observable.just(effect.correctEvent))
                        .onErrorReturn { error ->
                            if (error is RetrofitErrors) {
                                // A server error code of 403 is treated as a wrong code and
                                // emitted as the effect's wrongEvent without reporting; any other
                                // code, for example 500, is reported and becomes AuthEvent.Error.
                                return@onErrorReturn if (error.serverErrorCode == 403) {
                                    effect.wrongEvent
                                } else {
                                    reportError(error)
                                    AuthEvent.Error
                                }
                            }

                            // Non-Retrofit failures are also reported and mapped to
                            // AuthEvent.Error, so verification failures reach the loop as events
                            // instead of ending the stream.
                            reportError(error)
                            return@onErrorReturn AuthEvent.Error
                        }
                }
            }

            // A consumer rather than a transformer, so saving the entered code feeds no event back
            // into the loop.
            addConsumer(AuthEffect.SaveEnteredCode::class.java) { effect ->
                totpProvider.addEnteredTotpCode(effect.code)
            }
        }

        return createWithEffectHandler(updater, effectHandlerBuilder.build())
            .logger(TwoFactorLoopLogger.instance)
    }
}
