/*
 * Compares the lifecycle's current state against a threshold, in the order DESTROYED, INITIALIZED,
 * CREATED, STARTED, RESUMED.
 */
package com.zalveria.android.util.extensions

import androidx.lifecycle.Lifecycle

fun Lifecycle.atLeast(state: Lifecycle.State): Boolean{
    return when(state){
        // DESTROYED is the lowest state, so every current state passes.
        Lifecycle.State.DESTROYED -> true
        Lifecycle.State.INITIALIZED -> currentState != Lifecycle.State.DESTROYED
        Lifecycle.State.CREATED -> currentState == Lifecycle.State.CREATED ||
            currentState == Lifecycle.State.STARTED ||
            currentState == Lifecycle.State.RESUMED
        Lifecycle.State.STARTED -> currentState == Lifecycle.State.STARTED ||
            currentState == Lifecycle.State.RESUMED
        Lifecycle.State.RESUMED -> currentState == Lifecycle.State.RESUMED
    }
}
