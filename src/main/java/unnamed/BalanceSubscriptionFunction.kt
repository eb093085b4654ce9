/*
 * A two-mode function for balance subscriptions, where the public constructor used fixes the mode.
 * Mode 1 takes a map of ids. When that map is non-empty, it builds a mode-0 function over it and
 * chains that function after a token request. Mode 0 turns a token and its map into a
 * BalanceSubscriptionRequest and sends it through the owner's client.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.model.BalanceChannelDto
import com.zalveria.android.feature.account.core.data.model.BalanceSubscriptionRequest
import java.util.UUID

class BalanceSubscriptionFunction private constructor(
    @JvmField val mode: Int,
    @JvmField val owner: BalanceSubscriptionManager,
    @JvmField val channels: Map<*, *>,
) : Function1<Any?, Any?> {

    /**
     * Owner-first argument order selects mode 1, the entry mode that receives the filtered map.
     */
    constructor(owner: BalanceSubscriptionManager, channels: Map<*, *>) : this(1, owner, channels)

    /**
     * Channels-first argument order selects mode 0, the step that sends the request.
     */
    constructor(channels: Map<*, *>, owner: BalanceSubscriptionManager) : this(0, owner, channels)

    override fun invoke(p1: Any?): Any? {
        when (this.mode) {
            0 -> {
                val token = p1 as String
                // Each key must be a String and each value a UUID, or the casts throw; e.g. {"a"
                // to id} becomes {"a" to BalanceChannelDto(id)}.
                val realChannels = channels.entries.associate { (key, value) ->
                    (key as String) to BalanceChannelDto(value as UUID)
                }
                val client = owner.client
                val request = BalanceSubscriptionRequest(token, realChannels)
                (client as SocketClientImpl).dispatch(request)
                return Unit
            }

            else -> {
                val filteredXids = p1 as Map<*, *>
                val completion: CompletionSource
                // An empty map skips the token and the request, but the BackgroundActionTask is
                // still chained after the empty completion.
                if (filteredXids.isEmpty()) {
                    completion = EmptyCompletion.INSTANCE
                } else {
                    val token = owner.tokenSource.token()
                    // The inner mode-0 function gets filteredXids as its channels, so only the
                    // filtered entries are sent; the full channels map goes only to the background
                    // task.
                    val mapper = FunctionAdapter(BalanceSubscriptionFunction(filteredXids, owner), 2)
                    completion = CompletionOperator(SingleOperator(token, mapper, 1), 6)
                }
                return completion.then(BackgroundActionTask(owner, filteredXids, channels, 5))
            }
        }
    }
}
