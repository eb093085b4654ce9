package com.zalveria.android.ui.signin

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.atomic.AtomicReference

/**
 * Takes the browser's OAuth redirect of Google sign-in and hands it to GoogleSignInHelper, which
 * reads [pendingRedirectUri] when its screen resumes.
 */
class OAuthRedirectActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pendingRedirectUri.set(intent?.data)
        finish()
    }

    companion object {
        /** The last redirect not yet handled. */
        @JvmField
        val pendingRedirectUri = AtomicReference<Uri?>()
    }
}
