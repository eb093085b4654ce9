package com.zalveria.android.util

import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class FirebaseAppInstanceId(private val firebaseInstallations: FirebaseInstallations) : AppInstanceId {

    /**
     * The Firebase task calls back on its own thread; results are moved to the io scheduler.
     */
    override fun getId(): Single<String> = Single.create(::emitInstallationId)
        .observeOn(Schedulers.io())

    /**
     * A failed installation task falls back to a random id; the call itself throws where Firebase's
     * options are not valid.
     */
    private fun emitInstallationId(emitter: SingleEmitter<String>) {
        firebaseInstallations.id
            .addOnSuccessListener(emitter::onSuccess)
            .addOnFailureListener { emitFallbackId(emitter, it) }
    }

    /**
     * Fallback used when the Firebase installation id can't be obtained:
     * emits a randomly generated UUID instead.
     * */
    private fun emitFallbackId(emitter: SingleEmitter<String>, exception: Exception) {
        // A new UUID is made on each failure, so the id is not stable between calls.
        emitter.onSuccess(UUID.randomUUID().toString())
    }
}
