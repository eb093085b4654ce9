/*
 * Continuation with a fixed arity whose string form is the rendered lambda while completion is
 * null, and the inherited form otherwise.
 */
package unnamed

public abstract class CoroutineLambda(override val arity: Int, completion: ContinuationHandle?) : InterceptingContinuation(completion), ArityFunction {
    override fun toString(): String =
        if (completion == null)
            ReflectionHolder.factory.renderLambdaToString(this)
        else
            super.toString()
}
