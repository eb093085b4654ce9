package unnamed

abstract class RenderableLambda(
    private val arity: Int,
    completion: CoroutineContinuation?
) : ContinuationBase(completion), ArityFunction {
    override fun getArity(): Int {
        return arity
    }

    /**
     * A lambda without a completion is rendered through the reflection factory.
     */
    override fun toString(): String {
        // a lambda without a completion is rendered as a lambda, not as a continuation
        if (completion == null) {
            val provider = ReflectionHolder.factory
            val result = provider.renderLambdaToString(this)
            return result
        }
        // With a completion, default continuation rendering applies.
        return super.toString()
    }
}
