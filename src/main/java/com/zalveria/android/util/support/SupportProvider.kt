package com.zalveria.android.util.support

import com.google.firebase.messaging.RemoteMessage

/** The support chat behind the app's help screens; it claims the pushes that belong to it. */
interface SupportProvider {

    /** Handles [message] when it is a support chat push and returns whether it was one. */
    fun handleFcmMessage(message: RemoteMessage): Boolean
}
