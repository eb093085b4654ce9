package unnamed

import com.spotify.mobius.Next

/**
 * The result of a Mobius update under the names the update code uses: Mobius's own Next
 * (next, noChange, dispatch). UpdateResult fixes only the model type.
 */
typealias UpdateResult<M> = Next<M, Any?>

/** A new model together with the effects to dispatch. */
fun <M, F> UpdateResult(model: M, effects: Set<F>): Next<M, F> = Next.next(model, effects)
