/*
 * Reduces a model and an event into a Mobius Next, and the mode chooses which event family and
 * model type both are cast to. Modes 0–3, 6, 8 and 9 hand a Resource model to the event's own
 * update. Mode 4 applies instrument changes through InstrumentUpdater, mode 5 tracks a
 * notification token and emits sync and save effects, and mode 7 drives TOTP loading and
 * verification. Any other mode updates a ScreenModel. The mode fixed at construction must match
 * what the loop sends, or the casts throw ClassCastException.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.notification.token.domain.entity.NotificationTokenModel
import com.zalveria.android.feature.user.totp.data.TotpMissingError
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.model.mapData
import com.zalveria.android.util.mobius.AppMobiusLoopFactory

/**
 * Update function shared by several loops; [mode] selects which loop's logic runs.
 */
class ResourceUpdateDispatcher(val mode: Int) : Reducer<Any?, Any?> {

    /**
     * The factory argument is accepted but not stored; only mode is kept.
     */
    constructor(factory: AppMobiusLoopFactory, mode: Int) : this(mode)

    override fun reduce(model: Any?, event: Any?): Next<*, Any?> {
        return when (mode) {
            // Each branch assumes the loop built with this mode sends only this event type and
            // model type; a mismatch fails at runtime with ClassCastException.
            0 -> (event as ResourceUpdateEvent).update(model as Resource<*>)
            1 -> (event as SecondResourceEvent).update(model as Resource<*>)
            2 -> (event as ThirdResourceEvent).update(model as Resource<*>)
            3 -> (event as FourthResourceEvent).update(model as Resource<*>)
            4 -> {
                val resource = model as Resource<*>
                // Data-changing instrument events go through InstrumentUpdater.updateIfLoaded with
                // a function built from the event, and the integer tags are passed as they stand.
                // An instrument event not listed here leaves the model unchanged.
                when (val instrumentEvent = event as InstrumentEvent) {
                    is InstrumentLoaded ->
                        Next.next(instrumentEvent.resource.mapData(InstrumentLoadMapper(0)))
                    is SecondInstrumentChange ->
                        InstrumentUpdater.updateIfLoaded(resource, InstrumentChangeFunction(instrumentEvent, 1))
                    is FirstInstrumentChange ->
                        InstrumentUpdater.updateIfLoaded(resource, InstrumentChangeFunction(instrumentEvent, 0))
                    is SeventhInstrumentChange ->
                        InstrumentUpdater.updateIfLoaded(resource, InstrumentChangeFunction(instrumentEvent, 6))
                    is EighthInstrumentChange ->
                        InstrumentUpdater.updateIfLoaded(resource, InstrumentChangeFunction(instrumentEvent, 7))
                    is SecondCallbackChange ->
                        InstrumentUpdater.updateIfLoaded(resource, IndexedFunction(instrumentEvent, 28))
                    is TransformInstrumentChange ->
                        InstrumentUpdater.updateIfLoaded(resource, InstrumentTransformFunction(instrumentEvent, 1))
                    is ThirdCallbackChange ->
                        InstrumentUpdater.updateIfLoaded(resource, IndexedFunction(instrumentEvent, 29))
                    is FourthInstrumentChange ->
                        InstrumentUpdater.updateIfLoaded(resource, InstrumentChangeFunction(instrumentEvent, 3))
                    is FifthInstrumentChange ->
                        InstrumentUpdater.updateIfLoaded(resource, InstrumentChangeFunction(instrumentEvent, 4))
                    is InstrumentDataRequested ->
                        if (resource is Success<*>) {
                            // A data request is answered from the loaded InstrumentData.
                            InstrumentUpdater.applyData(instrumentEvent, resource.data as InstrumentData)
                        } else {
                            // Without loaded data the model stays as it is and only a NOT_LOADED
                            // effect is dispatched.
                            Next.dispatch(setOf(InstrumentEffect(InstrumentEffectType.NOT_LOADED)))
                        }
                    is ThirdInstrumentChange ->
                        InstrumentUpdater.updateIfLoaded(resource, InstrumentChangeFunction(instrumentEvent, 2))
                    is FirstCallbackChange ->
                        InstrumentUpdater.updateIfLoaded(resource, IndexedFunction(instrumentEvent, 27))
                    else -> Next.noChange()
                }
            }
            5 -> {
                val tokenModel = model as NotificationTokenModel
                // Unlike mode 4, an unlisted token event throws NoWhenBranchMatchedException.
                when (val tokenEvent = event as NotificationTokenEvent) {
                    is OwnerUpdated -> {
                        // A new owner marks the model as updating and both syncs and saves it;
                        // UpdateFinished later clears the flag.
                        val updated = tokenModel.copy(owner = tokenEvent.owner, isUpdating = true)
                        Next.nextWith(
                            updated,
                            setOf<NotificationTokenEffect>(SyncTokenEffect(updated), SaveTokenEffect(updated))
                        )
                    }
                    is UpdateFinished ->
                        if (tokenModel.isUpdating) {
                            // The flag is cleared only if it is set, so a repeated UpdateFinished
                            // gives no change.
                            Next.next(tokenModel.copy(isUpdating = false))
                        } else {
                            Next.noChange()
                        }
                    is TokenReceived -> {
                        val token = tokenEvent.token
                        if (tokenModel.token != token) {
                            // The old token moves to previousToken. For example, token "A" and an
                            // event carrying "B" give token "B" and previousToken "A", plus sync,
                            // save and a changed effect for "B"; an event carrying "A" again gives
                            // no change.
                            val updated = tokenModel.copy(token = tokenEvent.token, previousToken = tokenModel.token)
                            Next.nextWith(
                                updated,
                                setOf<NotificationTokenEffect>(
                                    SyncTokenEffect(updated),
                                    SaveTokenEffect(updated),
                                    TokenChangedEffect(token)
                                )
                            )
                        } else {
                            Next.noChange()
                        }
                    }
                    is PreviousTokenReleased ->
                        if (tokenEvent.token == tokenModel.token) {
                            // previousToken is cleared and saved only when the event names the
                            // current token; an event with any other token is ignored.
                            val updated = tokenModel.copy(previousToken = null)
                            Next.nextWith(updated, setOf(SaveTokenEffect(updated)))
                        } else {
                            Next.noChange()
                        }
                    is TokenSyncRequested ->
                        if (tokenEvent.token == tokenModel.token && tokenEvent.previousToken == tokenModel.previousToken) {
                            // Sync is repeated only when both the token and previousToken still
                            // match the model, so a request made for an older pair is dropped; the
                            // model itself is not changed.
                            Next.nextWith(tokenModel, setOf(SyncTokenEffect(tokenModel)))
                        } else {
                            Next.noChange()
                        }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            6 -> (event as SeventhResourceEvent).update(model as Resource<*>)
            7 -> {
                val resource = model as Resource<*>
                // NOT_CONFIGURED is the success value both when TOTP is not required and when it
                // is missing.
                val notConfigured = TotpStatus.NOT_CONFIGURED
                // A failure keeps the previous data. A reload passes its account id to the load
                // effect, while a plain load request passes null.
                when (val totpEvent = event as TotpEvent) {
                    is TotpFailed -> Next.next(Failure(totpEvent.error, resource.data))
                    is TotpNotRequired -> Next.next(Success(notConfigured))
                    is TotpReloadRequested ->
                        Next.nextWith(Loading<Any>(), setOf(LoadTotpEffect(totpEvent.accountId)))
                    is TotpLoadRequested ->
                        Next.nextWith(Loading<Any>(), setOf(LoadTotpEffect(null)))
                    is TotpLoaded -> {
                        val result = totpEvent.result
                        // A failure caused by TotpMissingError counts as success with
                        // NOT_CONFIGURED instead of an error; every other result is mapped with
                        // TotpResultMapper.
                        if (result is Failure<*> && result.throwable is TotpMissingError) {
                            Next.next(Success(notConfigured))
                        } else {
                            Next.next(result.mapData(TotpResultMapper(18)))
                        }
                    }
                    is TotpCodeSubmitted -> {
                        // A code is verified only while the data is a TotpSetupState. The Loading
                        // state keeps that setup so its key stays available, and the return leaves
                        // reduce at once.
                        val setup = (resource.data as TotpState?) as? TotpSetupState
                        if (setup != null) {
                            return Next.nextWith(
                                Loading(setup),
                                setOf(VerifyTotpEffect(setup.setupKey, totpEvent.code))
                            )
                        }
                        Next.noChange()
                    }
                    is TotpVerificationResult -> {
                        val setup = (resource.data as TotpState?) as? TotpSetupState
                        if (setup != null) {
                            // The effect set keeps insertion order, and only a successful
                            // verification adds VERIFIED.
                            val effects = LinkedHashSet<Any>()
                            val result = totpEvent.result
                            val succeeded = result is Success<*>
                            if (succeeded) {
                                effects.add(TotpEffects.VERIFIED)
                            }
                            val updated: Resource<*> = if (succeeded) {
                                Success(TotpStatus.CONFIGURED)
                            } else {
                                // Any result that is neither Success nor Failure, for example
                                // Loading, throws.
                                if (result !is Failure<*>) {
                                    throw IllegalStateException("Unexpected user state")
                                }
                                // A failed verification keeps the setup as the failure's data, so
                                // a later TotpCodeSubmitted still finds the setup.
                                Failure(result.throwable, setup)
                            }
                            return ModelUpdate(updated, SetUtil.copyOf(effects))
                        }
                        Next.noChange()
                    }
                    is TotpErrorDismissed -> {
                        // Dismissing an error restores the failure's data as Success. A failure
                        // without data, or any state that is not a failure, gives no change.
                        val failed = resource as? Failure<*>
                        if (failed != null) {
                            val data = failed.data as TotpState?
                            if (data != null) {
                                return Next.next(Success(data))
                            }
                        }
                        Next.noChange()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            8 -> (event as NinthResourceEvent).update(model as Resource<*>)
            // Past this branch, any other mode value, negatives included, is handled as a
            // ScreenModel loop.
            9 -> (event as TenthResourceEvent).update(model as Resource<*>)
            else -> (event as ScreenModelEvent).update(model as ScreenModel)
        }
    }

}
