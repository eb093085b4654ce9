/*
 * Narrows the base logger to loops whose model is wrapped in Resource.
 */
package com.zalveria.android.util.loop

import com.zalveria.android.model.Resource

@Suppress("UNUSED")
abstract class MobiusLoopResourceLogger<M, E, F>
    : MobiusLoopLogger<Resource<M>, E, F>()
