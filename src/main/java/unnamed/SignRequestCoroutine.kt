/*
 * Dispatches incoming wallet and auth requests and responses to the matching use case on a
 * SignViewModel. Each handler picks the use case from the runtime type of params and runs it in
 * its own supervisorScope, so a failing child coroutine started there doesn't cancel its siblings.
 * Errors and engine events both go out through engine.mutableEvents.
 */
package unnamed

import com.valtatix.android.internal.common.model.SDKError
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.model.WCResponse
import com.valtatix.android.internal.common.model.type.EngineEvent
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams

import kotlinx.coroutines.supervisorScope

suspend fun emitSdkError(
    engine: SignViewModel,
    wcError: SDKError
) {
    // SDKError shares one stream with engine events (see emitEngineEvent), so a collector has to
    // tell them apart by type.
    engine.mutableEvents.emit(wcError)
}

suspend fun handleWalletRequest(
    engine: SignViewModel,
    request: WCRequest
) {
    // The when has no else branch, so params of any type not listed here run nothing and the
    // request is silently dropped.
    when (val params = request.params) {
        is SignParams.SessionProposeParams -> supervisorScope {
            proposeSessionScope(request, engine.onSessionProposeUseCase, params)
        }

        is SignParams.SessionAuthenticateParams -> supervisorScope {
            authenticateSessionScope(request, engine.onSessionAuthenticateUseCase, params)
        }

        is SignParams.SessionSettleParams -> supervisorScope {
            // The settle, delete and event helpers take the use case before the request, while the
            // others take the request first, so check the order when adding a branch.
            settleSessionScope(engine.onSessionSettleUseCase, request, params)
        }

        is SignParams.SessionRequestParams -> supervisorScope {
            requestSessionScope(request, engine.onSessionRequestUseCase, params)
        }

        is SignParams.DeleteParams -> supervisorScope {
            deleteSessionScope(engine.onSessionDeleteUseCase, request, params)
        }

        is SignParams.EventParams -> supervisorScope {
            eventSessionScope(engine.onSessionEventUseCase, request, params)
        }

        is SignParams.UpdateNamespacesParams -> supervisorScope {
            updateNamespacesScope(request, engine.onSessionUpdateUseCase, params)
        }

        is SignParams.ExtendParams -> supervisorScope {
            extendSessionScope(request, engine.onSessionExtendUseCase, params)
        }

        is SessionPingParams -> supervisorScope {
            // Ping is matched as SessionPingParams rather than under SignParams, and its helper
            // gets only the request, not the params.
            pingSessionScope(request, engine.onPingUseCase)
        }
    }
}

suspend fun handleWalletResponse(
    engine: SignViewModel,
    response: WCResponse
) {
    // Only five response types are handled; responses for delete, event, extend and ping params
    // fall through and do nothing.
    when (val params = response.params) {
        is SignParams.SessionProposeParams -> supervisorScope {
            responseProposeScope(engine.onSessionProposeResponseUseCase, response, params)
        }

        is SignParams.SessionAuthenticateParams -> supervisorScope {
            responseAuthenticateScope(engine.onSessionAuthenticateResponseUseCase, response, params)
        }

        is SignParams.SessionSettleParams -> supervisorScope {
            // Settle and update-namespaces responses pass only the response, without params.
            responseSettleScope(engine.onSessionSettleResponseUseCase, response)
        }

        is SignParams.UpdateNamespacesParams -> supervisorScope {
            responseUpdateNamespacesScope(engine.onSessionUpdateResponseUseCase, response)
        }

        is SignParams.SessionRequestParams -> supervisorScope {
            responseRequestScope(engine.onSessionRequestResponseUseCase, response, params)
        }
    }
}

suspend fun emitEngineEvent(
    engine: SignViewModel,
    engineEvent: EngineEvent
) {
    engine.mutableEvents.emit(engineEvent)
}

suspend fun handleAuthRequest(
    engine: SignViewModel,
    request: WCRequest
) {
    // The auth path accepts only authenticate and session-request params and uses the same use
    // cases as handleWalletRequest; every other request type is ignored.
    when (val params = request.params) {
        is SignParams.SessionAuthenticateParams -> supervisorScope {
            authenticateSessionScope(request, engine.onSessionAuthenticateUseCase, params)
        }

        is SignParams.SessionRequestParams -> supervisorScope {
            requestSessionScope(request, engine.onSessionRequestUseCase, params)
        }
    }
}

suspend fun handleAuthResponse(
    engine: SignViewModel,
    response: WCResponse
) {
    // Mirrors handleAuthRequest on the response side, sharing its two response use cases with
    // handleWalletResponse.
    when (val params = response.params) {
        is SignParams.SessionAuthenticateParams -> supervisorScope {
            responseAuthenticateScope(engine.onSessionAuthenticateResponseUseCase, response, params)
        }

        is SignParams.SessionRequestParams -> supervisorScope {
            responseRequestScope(engine.onSessionRequestResponseUseCase, response, params)
        }
    }
}
