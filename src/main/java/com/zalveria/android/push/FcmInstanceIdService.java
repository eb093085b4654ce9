/*
 * Reacts to a Firebase instance ID token refresh: when the new token differs from the stored one,
 * it saves the new token as current and the old one as outdated, so
 * GcmUtils.uploadGcmTokenIfNecessary can later report the change, and it hands the new token to
 * Freshchat.
 */
package com.zalveria.android.push;

import android.text.TextUtils;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.AccountPreferences;

public class FcmInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        String prevToken = AccountPreferences.getCurrentToken(getBaseContext());
        // TextUtils.equals treats two nulls as equal, so a refresh that yields the stored token
        // again changes nothing.
        if (!TextUtils.equals(refreshedToken, prevToken)) {
            AccountPreferences.setCurrentToken(getBaseContext(), refreshedToken);
            AccountPreferences.setOutdatedToken(getBaseContext(), prevToken);
            Freshchat.getInstance(this).setPushRegistrationToken(refreshedToken);
            // The fixed greeting is sent only while AccountPreferences reports that no greeting
            // has been sent.
            if (!AccountPreferences.hasSentGreeting()) {
                FreshchatMessage greetMsg = new FreshchatMessage()
                        .setTag("chat")
                        .setMessage("\uD83E\uDD18");
                Freshchat.sendMessage(getBaseContext(), greetMsg);
            }
        }
    }
}
