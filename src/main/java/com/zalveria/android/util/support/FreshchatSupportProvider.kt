package com.zalveria.android.util.support

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

/**
 * Stand-in for the support chat provider: the Freshchat SDK and its service can't be had here, so
 * no chat exists and no push is a chat message; every push is left to the app.
 */
class FreshchatSupportProvider(context: Context) : SupportProvider {

    override fun handleFcmMessage(message: RemoteMessage): Boolean = false
}
