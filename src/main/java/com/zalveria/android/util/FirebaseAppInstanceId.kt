package com.zalveria.android.util

import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import unnamed.Emitter
import unnamed.Single2

class FirebaseAppInstanceId(private val firebaseInstallations: FirebaseInstallations) : AppInstanceId {

    /**
     * The Firebase task calls back on its own thread; results are moved to the io scheduler.
     */
    override fun getId(): Single2<String> = Single2.create(::emitInstallationId)
        .observeOn(Schedulers.io())

    /**
     * A failed installation task falls back to a random id; the call itself throws where Firebase's
     * options are not valid.
     */
    private fun emitInstallationId(emitter: Emitter<String>) {
        firebaseInstallations.id
            .addOnSuccessListener(emitter::onSuccess)
            .addOnFailureListener { emitFallbackId(emitter, it) }
    }

    /**
     * Fallback used when the Firebase installation id can't be obtained:
     * emits a randomly generated UUID instead.
     * */
    private fun emitFallbackId(emitter: Emitter<String>, exception: Exception) {
        // A new UUID is made on each failure, so the id is not stable between calls.
        emitter.onSuccess(UUID.randomUUID().toString())
    }
}
