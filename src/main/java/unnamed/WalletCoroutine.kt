/*
 * Runs one of ten small bodies picked by kind. They cover wallet error display, building a signing
 * message, loading pending session requests, and database inserts and deletes. Each instance holds
 * a receiver and a captured value. create builds a fresh instance for each call, copying captured
 * and taking the receiver either from the call argument or from this instance. invoke then runs
 * that copy's invokeSuspend.
 */
package unnamed

import com.valtatix.android.internal.common.json_rpc.model.JsonRpcHistoryRecord
import com.valtatix.android.internal.common.model.AppMetaDataType
import com.valtatix.android.internal.common.model.IrnParams
import com.valtatix.android.internal.common.model.Tags
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.signing.cacao.Cacao
import com.valtatix.android.internal.common.signing.cacao.Issuer
import com.valtatix.android.internal.common.signing.cacao.toCAIP222Message
import com.valtatix.android.internal.utils.CoreValidator
import com.valtatix.android.internal.utils.Time
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind selects which of the coroutine bodies below runs
class WalletCoroutine(
    var receiver: Any?,
    val captured: Any?,
    continuation: ContinuationHandle?,
    val kind: Int,
) : CoroutineLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Leaves receiver null; create uses this for kinds 0, 2 and 9 and then sets receiver to the
     * call argument.
     */
    constructor(kind: Int, captured: Any?, continuation: ContinuationHandle?) : this(
        null,
        captured,
        continuation,
        kind,
    )

    /**
     * Kinds 0, 2 and 9 take their receiver from g, the value passed into invoke; the other kinds
     * carry this instance's receiver over and ignore g. Any kind of 9 or more yields a kind 9
     * copy.
     */
    override fun create(
        g: Any?,
        r: ContinuationHandle,
    ): WalletCoroutine = when (kind) {
        0 -> {
            val c = WalletCoroutine(0, captured as SnackbarController, r)
            c.receiver = g
            c
        }

        1 -> WalletCoroutine(receiver as ErrorHandlerHolder, captured as SubscriptionRequestWrapper, r, 1)
        2 -> {
            val c = WalletCoroutine(2, captured as WalletViewModel3, r)
            c.receiver = g
            c
        }

        3 -> WalletCoroutine(receiver as String, captured as PayloadParams3, r, 3)
        4 -> WalletCoroutine(receiver as PendingRequestRepository, captured as Topic, r, 4)
        5 -> WalletCoroutine(receiver as PendingSessionRequestRepository, captured as Topic, r, 5)
        6 -> WalletCoroutine(receiver as LinkModeRepository, captured as String, r, 6)
        7 -> WalletCoroutine(receiver as WCRequest, captured as RelaySubscriptionHandler, r, 7)
        8 -> WalletCoroutine(receiver as ExpiryRepository, captured as String, r, 8)
        else -> {
            val c = WalletCoroutine(9, captured as ExpiryCache, r)
            c.receiver = g
            c
        }
    }

    /**
     * Every branch does the same thing: it builds a fresh copy from the argument and continuation
     * and runs its body at once, so the value returned is the body's result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        o: Any?,
        o1: Any?,
    ): Any? = when (kind) {
        0 -> create(o, o1 as ContinuationHandle).invokeSuspend(Unit)
        2 -> create(o, o1 as ContinuationHandle).invokeSuspend(Unit)
        else -> create(o, o1 as ContinuationHandle).invokeSuspend(Unit)
    }

    /**
     * The argument o is never read. Each branch works only from receiver and captured, whose types
     * must match those set up in create or the casts throw.
     */
    override fun invokeSuspend(o: Any?): Any? {
        when (kind) {
            0 -> {
                val wrapped = receiver as WrappedThrowable
                val snackbar = captured as SnackbarController
                val localizedMessage = wrapped.throwable.localizedMessage
                // A null localized message falls back to a fixed text, so the snackbar always gets
                // a message.
                SnackbarController.showMessage(snackbar, localizedMessage ?: "Something went wrong")
                return Unit
            }

            1 -> {
                ErrorHandlerHolder.publishSubscriptionAcknowledgement(
                    receiver as ErrorHandlerHolder,
                    (captured as SubscriptionRequestWrapper).request,
                )
                return Unit
            }

            2 -> {
                val error = receiver as ErrorDetails
                val viewModel = captured as WalletViewModel3
                // Loading is cleared and the error shown before hasError is set. The use case is
                // then started again with fresh callbacks bound to the same view model.
                viewModel.isLoading.value = false
                viewModel.showError(error.message)
                viewModel.hasError.value = true
                viewModel.useCase.start(ViewModelCallback(viewModel, 4), ViewModelAction(viewModel, 7))
                return Unit
            }

            3 -> {
                val iss = receiver as String
                val issuer = Issuer(iss)
                val rx = captured as PayloadParams3
                // The checks run in this order and stop at the first failure. The issuer's chain
                // must be in the requested chains and every requested chain must be CAIP-2
                // compliant. Then the issuer's chain must be CAIP-2 compliant and its account
                // CAIP-10 compliant. For example, if chains holds only one id and it differs from
                // the issuer's chainId, the first exception is thrown before any compliance check.
                if (!rx.chains.contains(issuer.chainId)) {
                    throw Exception("Issuer chainId does not match with PayloadParams")
                }
                for (s in rx.chains) {
                    if (!CoreValidator.isChainIdCAIP2Compliant(s)) {
                        throw Exception("Chains must be CAIP-2 compliant")
                    }
                }
                val validator = CoreValidator
                if (!validator.isChainIdCAIP2Compliant(issuer.chainId)) {
                    throw Exception("Issuer chainId is not CAIP-2 compliant")
                }
                if (!validator.isAccountIdCAIP10Compliant(issuer.accountId)) {
                    throw Exception("Issuer address is not CAIP-10 compliant")
                }
                // Only after all checks pass is the payload built from the issuer value and the
                // request fields, then rendered as a CAIP-222 message labelled Ethereum.
                val value = issuer.value
                return Cacao.Payload(
                    value, rx.domain, rx.aud, rx.version, rx.nonce, rx.issuedAt,
                    rx.notBefore, rx.expiration, rx.statement, rx.requestId, rx.resources,
                ).toCAIP222Message("Ethereum")
            }

            4 -> {
                val repository = receiver as PendingRequestRepository
                val listOfPendingRecordsByTopic = repository.jsonRpcHistory.getListOfPendingRecordsByTopic(captured as Topic)
                val list = ArrayList<Any?>()
                // Keeps only records whose method is wc_sessionRequest; other pending records on
                // the topic are dropped.
                for (o1 in listOfPendingRecordsByTopic) {
                    val o3 = o1
                    if ((o3 as JsonRpcHistoryRecord).method == "wc_sessionRequest") {
                        list.add(o3)
                    }
                }
                val list1 = ArrayList<SessionRequest3>()
                for (record in list as ArrayList<JsonRpcHistoryRecord>) {
                    val serializer = repository.serializer
                    val body = record.body
                    // A body that fails to parse, whether by exception or a null result, is
                    // skipped rather than failing the whole list. The same applies to any record
                    // that toSessionRequest turns into null.
                    val request = runCatching {
                        serializer.moshi.adapter(SignRpc.SessionRequest::class.java).fromJson(body)
                    }.getOrNull()
                    val jd = if (request != null) toSessionRequest(request, record) else null
                    if (jd != null) {
                        list1.add(jd)
                    }
                }
                return list1
            }

            5 -> {
                val repository = receiver as PendingSessionRequestRepository
                val listOfPendingRecordsByTopic = repository.jsonRpcHistory.getListOfPendingRecordsByTopic(captured as Topic)
                val list = ArrayList<Any?>()
                for (o1 in listOfPendingRecordsByTopic) {
                    val o3 = o1
                    if ((o3 as JsonRpcHistoryRecord).method == "wc_sessionRequest") {
                        list.add(o3)
                    }
                }
                val list1 = ArrayList<SessionRecord>()
                for (record in list as ArrayList<JsonRpcHistoryRecord>) {
                    val serializer = repository.serializer
                    val body = record.body
                    val request = runCatching {
                        serializer.moshi.adapter(SignRpc.SessionRequest::class.java).fromJson(body)
                    }.getOrNull()
                    // Each parsed request is merged with the peer metadata stored for the record's
                    // own topic. Records that do not parse are left out of the result.
                    val sessionRecord = if (request != null) {
                        SessionMetaMerger.toSessionDetails(
                            toSessionRequest(request, record),
                            repository.metadataStorage.getByTopicAndType(Topic(record.topic), AppMetaDataType.PEER),
                        )
                    } else {
                        null
                    }
                    if (sessionRecord != null) {
                        list1.add(sessionRecord)
                    }
                }
                return list1
            }

            6 -> {
                val database = (receiver as LinkModeRepository).queries
                val appLink = captured as String
                val driver = database.driver
                // INSERT OR IGNORE makes SQLite skip the row instead of raising an error when it
                // would break a constraint on LinkModeDao. The same identifier goes to execute and
                // to notifyQueries.
                val integer: Int = -446418728
                val f1 = RequestBody2(appLink, 7)
                (driver as Database2).execute(integer, "INSERT OR IGNORE INTO LinkModeDao (app_link)\nVALUES (?)", f1)
                database.notifyQueries(-446418728, ShapeMapper(18))
                return Unit
            }

            7 -> {
                // Replies to a session ping using the request's own id, the ping response tag and
                // a thirty second time to live. The topic is logged before the reply is sent.
                val tags = Tags.SESSION_PING_RESPONSE
                val thirtySeconds = Time.thirtySeconds
                val ttl = Ttl(thirtySeconds)
                val g = receiver as WCRequest
                val id = g.id
                val l = id
                val params = IrnParams(tags, ttl, l)
                val ly = captured as RelaySubscriptionHandler
                ly.logger.log("Session ping received on topic: " + g.topic)
                ly.interactor.respond(g, params)
                return Unit
            }

            // Deletes rows tied to one proposer key. The two namespace deletes find their
            // session_id through a subquery on ProposalDao, so ProposalDao must be deleted last.
            // Deleting it first would make the subquery yield NULL, which matches no session_id,
            // and the namespace rows would remain. Each execute is followed by notifyQueries with
            // the identifier used for that statement.
            8 -> {
                val expiry = receiver as ExpiryRepository
                val proposalDatabase = expiry.proposalNamespaceQueries
                val s = captured as String
                val driver = proposalDatabase.driver
                val integer: Int = -942191606
                val f1 = RequestBody2(s, 24)
                (driver as Database2).execute(
                    integer,
                    "DELETE FROM ProposalNamespaceDao\nWHERE session_id = (\n   SELECT request_id\n   FROM ProposalDao\n   WHERE proposer_key = ?\n)",
                    f1,
                )
                proposalDatabase.notifyQueries(-942191606, FunctionDispatcher3(20))
                val optionalDatabase = expiry.optionalNamespaceQueries
                val driver1 = optionalDatabase.driver
                val integer1: Int = -1916409261
                val f2 = RequestBody2(s, 14)
                (driver1 as Database2).execute(
                    integer1,
                    "DELETE FROM OptionalNamespaceDao\nWHERE session_id = (\n   SELECT request_id\n   FROM ProposalDao\n   WHERE proposer_key = ?\n)",
                    f2,
                )
                optionalDatabase.notifyQueries(-1916409261, LambdaDispatcher3(20))
                val rootDatabase = expiry.proposalQueries
                val driver2 = rootDatabase.driver
                val integer2: Int = -1977294937
                val f3 = RequestBody2(s, 23)
                (driver2 as Database2).execute(integer2, "DELETE FROM ProposalDao\nWHERE proposer_key = ?", f3)
                rootDatabase.notifyQueries(-1977294937, FunctionDispatcher3(18))
                return Unit
            }

            else -> {
                // Starts SessionCleanupCoroutine on the IO dispatcher inside the receiver scope
                // and returns the launched Job at once, without waiting for it.
                val scope = receiver as CoroutineScope
                val io = Dispatchers.IO
                val cache = captured as ExpiryCache
                return scope.launch(io, block = SessionCleanupCoroutine(cache, null, 0))
            }
        }
    }
}
