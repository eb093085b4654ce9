/*
 * Kotlin one-argument function object that forwards its argument, along with the stored service
 * and message, to one of two static handlers chosen by the index given at construction.
 */
package com.valtatix.android.push.notifications;

import com.google.firebase.messaging.RemoteMessage;
import com.valtatix.android.Core;

import kotlin.jvm.functions.Function1;

public final class a implements Function1 {
    public final int a;
    public final PushMessagingService b;
    public final RemoteMessage c;

    public a(PushMessagingService service, RemoteMessage message, int caseIndex) {
        this.a = caseIndex;
        this.b = service;
        this.c = message;
    }

    // Case 0 handles a decrypted message, any other case a decryption failure.
    @Override
    public final Object invoke(final Object p0) {
        return switch(a){
            // An argument of the wrong type for the chosen case fails with ClassCastException.
            case 0 -> PushMessagingService$decryptNotification$1$1.a(b, c, (Core.Model.Message)p0);
            default -> PushMessagingService$decryptNotification$1$1.b(b, c, (Throwable)p0);
        };
    }
}
