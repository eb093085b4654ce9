/*
 * Helpers for push setup: two Play Services checks, one silent and one that shows a dialog; an
 * upload that reports a token change to the server, using the current and outdated tokens that
 * FcmInstanceIdService stores; and two getters that create the default and alert notification
 * channels the first time they are used. The channel IDs are public because
 * MyFirebaseMessagingService posts to them by name.
 */
package com.zalveria.android.push;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zalveria.android.R;
import com.zalveria.android.model.AlertRequest;
import com.zalveria.android.model.AlertResponse;

import unnamed.AccountPreferences;
import unnamed.AccountRepository;
import unnamed.AlertProvider;
import unnamed.AlertResultCode;
import unnamed.AlertType;
import unnamed.Logger;
import unnamed.ResponseCallback2;

public class GcmUtils {
    public static final String CHANNEL_DEFAULT = "zalveria_default_channel";
    public static final String CHANNEL_ALERT = "zalveria_alert_channel";

    /**
     * Request code given to the Play Services error dialog, which the library uses when it starts
     * the resolution activity for a result.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Returns true only when Play Services reports SUCCESS; any other code, including one the user
     * could resolve, yields false with only a log line.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            Logger.warn("Google Play Services not available");
            return false;
        }
        return true;
    }

    public static boolean checkPlayServicesWithErrorDialog(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            Logger.warn("Google Play Services not available");
            // Resolvable codes get the library's own dialog, which leads the user to fix the
            // problem; other codes get a plain notice. Either way the method returns false, so the
            // caller must check again later.
            if (apiAvailability.isUserResolvableError(resultCode)) {
                Dialog dialog = apiAvailability.getErrorDialog(activity,
                        resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
                dialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity,
                        R.style.AppTheme_Dialog);
                builder.setMessage("Alerts don't work without Google Play Services")
                        .setNeutralButton("Ok", null)
                        .create().show();
                Logger.warn("This device is not supported for Google Play Services.");
            }
            return false;
        }
        return true;
    }

    /**
     * Sends an UPDATE_TOKEN request only when an outdated token is stored and differs from the
     * current one; with outdated A and current B it sends, while an empty outdated token or one
     * equal to the current token sends nothing.
     */
    public static void uploadGcmTokenIfNecessary(final Context context) {
        final String outdatedToken = AccountPreferences.getOutdatedToken(context);
        final String currentToken = AccountPreferences.getCurrentToken(context);
        if (!TextUtils.isEmpty(outdatedToken) && !TextUtils.equals(currentToken, outdatedToken)) {
            AlertRequest alertRequest = new AlertRequest(AlertType.UPDATE_TOKEN, currentToken);
            alertRequest.setProvider(AlertProvider.GOOGLE);
            alertRequest.setOutdatedRegId(outdatedToken);
            AccountRepository.getInstance().sendAlertRequest(alertRequest, new ResponseCallback2<AlertResponse>() {
                @Override
                public void onResponse(AlertResponse response) {
                    // The upload is marked as done only on an OK result code; errors and other
                    // codes leave the preferences as they were.
                    if (response.getResultCode() == AlertResultCode.OK) {
                        AccountPreferences.markTokenUploaded(context);
                    }
                }

                @Override
                public void onError(Object error) {
                    Logger.warn(error.toString());
                }

                @Override
                public void onFinally() {

                }
            });
        }
    }

    /**
     * Returns null below API 26, where notification channels do not exist; otherwise it reuses the
     * channel if the system already has it, so the settings below apply only when the channel is
     * first created.
     */
    public static NotificationChannel getDefaultNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < 26) return null;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_DEFAULT);
        if (notificationChannel != null) return notificationChannel;

        notificationChannel = new NotificationChannel(CHANNEL_DEFAULT, "Default", NotificationManager.IMPORTANCE_HIGH);
        // Configure the notification channel.
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        notificationManager.createNotificationChannel(notificationChannel);
        return notificationChannel;
    }

    /**
     * Follows the same pattern as the default channel but uses CHANNEL_ALERT, the channel that
     * alert notifications from MyFirebaseMessagingService post to.
     */
    public static NotificationChannel getAlertNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < 26) return null;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ALERT);
        if (notificationChannel != null) return notificationChannel;

        notificationChannel = new NotificationChannel(CHANNEL_ALERT, "Alerts", NotificationManager.IMPORTANCE_HIGH);
        // Configure the notification channel.
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        notificationManager.createNotificationChannel(notificationChannel);
        return notificationChannel;
    }
}
