/*
 * Builds the repository-backed effect stream, with the switch choosing the wiring: 0 uses the
 * upstream's own mapWith, 1 wraps it in a StreamOperator with a CallMapper, and any other value
 * uses a StreamOperator with a FunctionAdapter. The nullable repository goes unchanged into each
 * RepositoryCall.
 */
package unnamed

class EffectsTransformer(
        val proposalRequestsRepository: ProposalRequestsRepository?,
        val switch: Int,
): StreamTransformer
{

    override fun transform(
            effectsUpstream: EffectStream,
    ): StreamSource
    {
        return when (switch) {
            0    ->
                effectsUpstream.mapWith(CallMapper(RepositoryCall(proposalRequestsRepository, 2), 2))

            1    ->
                StreamOperator(3, effectsUpstream, CallMapper(RepositoryCall(proposalRequestsRepository, 3), 3))

            else ->
                StreamOperator(3, effectsUpstream, FunctionAdapter(RepositoryCall(proposalRequestsRepository, 0), 24))
        }
    }
}
