/*
 * Like UpdateModelEvent, but reads the current model wrapped in Resource and returns a Next over
 * the bare Model.
 */
package com.zalveria.android.util.loop

import com.spotify.mobius.Next.noChange
import com.zalveria.android.model.Resource

abstract class UpdateModelResourceEvent<Model, Effect> {

    open fun update(current: Resource<Model>): EventUpdate<Model, Effect> = noChange()

}
