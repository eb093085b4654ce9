package unnamed

import com.spotify.mobius.Next

/**
 * The result of a Mobius update under the names the update code uses: Mobius's own Next
 * (next, noChange, dispatch). UpdateResult fixes only the model type.
 */
typealias UpdateResult<M> = Next<M, Any?>

typealias UpdateResult2<M, F> = Next<M, F>

/** A new model together with the effects to dispatch. */
fun <M, F> UpdateResult(model: M, effects: Set<F>): Next<M, F> = Next.next(model, effects)

fun <M, F> UpdateResult2(model: M, effects: Set<F>): Next<M, F> = Next.next(model, effects)
