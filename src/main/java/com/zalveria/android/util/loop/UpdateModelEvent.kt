/*
 * Lets an event object compute its own model transition as a Next; the default returns noChange,
 * so subclasses override update.
 */
package com.zalveria.android.util.loop

import com.spotify.mobius.Next
import com.spotify.mobius.Next.noChange

typealias EventUpdate<M, F> = Next<M, F>

abstract class UpdateModelEvent<M, E> {

    open fun update(current: M): EventUpdate<M, E> = noChange()

}
