/*
 * Turns incoming FCM messages into system notifications, and onMessageReceived routes each message
 * one of three ways. Freshchat messages go to the Freshchat SDK. Messages whose data has origin
 * "firebase" and that carry a notification payload become a generic notification with an optional
 * link action. All other messages are parsed from the data map into an alert. Both notification
 * paths open MainNavActivity and share the static NOTIFICATION_ID counter, so within one process
 * each posted notification gets a new ID instead of replacing the previous one.
 */
package com.zalveria.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.zalveria.android.R;
import com.zalveria.android.activity.MainNavActivity;
import com.zalveria.android.model.AlertMetadata;
import com.zalveria.android.model.AlertModel;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import unnamed.AlertConditionType;
import unnamed.BigTextStyle;
import unnamed.Logger;
import unnamed.NotificationAction;
import unnamed.NotificationActionBuilder;
import unnamed.NotificationBuilder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * A static counter that is incremented after each notify call and starts again at 1 whenever
     * the process starts.
     */
    public static int NOTIFICATION_ID = 1;

    public ObjectMapper objectMapper = new ObjectMapper();

    {
        // Lets the metadata JSON carry fields that AlertMetadata does not declare without failing
        // the parse.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> extras = remoteMessage.getData();
        String origin = extras.get("origin");
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.getInstance(this).handleFcmMessage(remoteMessage);
        } else if (origin != null && origin.equals("firebase") && remoteMessage.getNotification() != null) {
            // Both notification branches catch every exception, so a malformed payload is logged
            // and does not crash the service.
            try {
                sendFirebaseNotification(remoteMessage);
            } catch (Exception ex) {
                Logger.error("Firebase notification error", ex);
            }
        } else {
            try {
                // A missing or malformed required field makes alertFromExtras throw, which the
                // catch below logs, and no notification is shown.
                AlertModel alertModel = alertFromExtras(extras);
                if (alertModel != null) {
                    sendFirebaseNotification(alertModel);
                }
            } catch (Exception ex) {
                Logger.error("Alert notification error", ex);
            }
        }
    }

    private void sendFirebaseNotification(RemoteMessage remoteMessage) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        BigTextStyle style = new BigTextStyle();
        style.bigText(notification.getBody());
        NotificationBuilder builder = new NotificationBuilder(this, GcmUtils.CHANNEL_DEFAULT)
                .priority(7)
                .smallIcon(R.drawable.ic_ring_volume)
                .style(style)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .autoCancel();
        NotificationAction action;
        String actionTitle = remoteMessage.getData().get("action_title");
        String actionUrl = remoteMessage.getData().get("action_url");
        // The link action is added only when both the title and the URL are non-empty; it opens
        // the URL with ACTION_VIEW.
        if (!TextUtils.isEmpty(actionTitle) && !TextUtils.isEmpty(actionUrl)) {
            PendingIntent actionPendingIntent = PendingIntent.getActivity(this,
                    0, new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)), 0);
            action = new NotificationActionBuilder(actionTitle, actionPendingIntent).build();
            builder.actions.add(action);
        }
        // main intent
        Intent mainIntent = new Intent(this, MainNavActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every data entry is copied into the intent as a string extra, so the activity can read
        // the message's fields.
        for (Map.Entry<String, String> entry:remoteMessage.getData().entrySet()) {
            mainIntent.putExtra(entry.getKey(), entry.getValue());
        }
        // The message's hashCode serves as the request code, so separate messages usually get
        // separate PendingIntents instead of reusing one whose extras are stale.
        PendingIntent alertPendingIntent = PendingIntent.getActivity(this, remoteMessage.hashCode(), mainIntent, 0);
        builder.contentIntent = alertPendingIntent;

        Notification n = builder.build();
        manager.notify(NOTIFICATION_ID++, n);
    }

    private void sendFirebaseNotification(AlertModel alertModel) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(this, MainNavActivity.class);
        // start_instrument joins exchange and symbol with a colon, so exchange ABC and symbol XYZ
        // give ABC:XYZ.
        mainIntent.putExtra("start_instrument",
                alertModel.getExchange() + ":" + alertModel.getSymbol());
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = new ExchangeInstrumentId(alertModel.getExchange(), alertModel.getSymbol()).hashCode();
        PendingIntent alertPendingIntent = PendingIntent.getActivity(this, id, mainIntent, 0);
        // A condition value at or above the initial value counts as an upper alert: with initial
        // 100, a condition of 100 or 120 picks the upper text and a condition of 90 picks the
        // lower text.
        boolean isUpperAlert = alertModel.getConditionValue().compareTo(alertModel.getInitialValue()) >= 0;
        int conditionStringRes = isUpperAlert ? R.string.alert_upper_task : R.string.alert_lower_task;

        // The chosen string resource is filled with the alert name and the condition value in
        // plain notation, so 1E+2 prints as 100.
        String text = String.format(getString(conditionStringRes),
                alertModel.getName(),
                alertModel.getConditionValue().toPlainString());

        BigTextStyle style = new BigTextStyle();
        style.bigText(text);
        if (!TextUtils.isEmpty(alertModel.getNote())) style.summaryText(alertModel.getNote());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String soundUriStr = preferences.getString("preference_alert_sound", null);
        // An unset or empty sound preference falls back to the system's default notification
        // sound.
        Uri sound = TextUtils.isEmpty(soundUriStr) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(soundUriStr);
        NotificationBuilder builder = new NotificationBuilder(this, GcmUtils.CHANNEL_ALERT)
                .priority(6)
                .smallIcon(R.drawable.ic_ring_volume)
                .style(style)
                .setContentTitle(alertModel.getExchange())
                .setContentText(text)
                .sound(sound)
                .autoCancel();
        // Without a color, none of the three color fields on the builder is set.
        if (alertModel.getColor() != null) {
            builder.color = alertModel.getColor();
            builder.colorized = true;
            builder.colorizedSet = true;
        }
        if (!TextUtils.isEmpty(alertModel.getNote())) {
            builder.setSubText(alertModel.getNote());
        }

        builder.contentIntent = alertPendingIntent;
        Notification alertNotification = builder.build();
        // FLAG_INSISTENT is applied to the already built Notification and makes its sound repeat
        // until the notification is cancelled or opened.
        boolean isRepeated = preferences.getBoolean("preference_alert_repeat", false);
        if (isRepeated) {
            alertNotification.flags |= Notification.FLAG_INSISTENT;
        }

        manager.notify(NOTIFICATION_ID++, alertNotification);
    }

    /**
     * Parses the alert strictly: id, time, conditionType, conditionValue and initialValue must all
     * be present and valid, or an exception propagates to the caller; time is read as milliseconds
     * since the epoch, so "5000" means five seconds after it.
     */
    private AlertModel alertFromExtras(Map<String, String> extras) {
        AlertModel alertModel = new AlertModel();
        alertModel.setId(UUID.fromString(extras.get("id")));
        alertModel.setExchange(extras.get("exchange"));
        alertModel.setSymbol(extras.get("symbol"));
        alertModel.setName(extras.get("name"));
        alertModel.setTime(new Date(Long.valueOf(extras.get("time"))));
        alertModel.setConditionType(AlertConditionType.valueOf(extras.get("conditionType")));
        alertModel.setConditionValue(new BigDecimal(extras.get("conditionValue")));
        alertModel.setNote(extras.get("note"));
        alertModel.setInitialValue(new BigDecimal(extras.get("initialValue")));
        String metadataStr = extras.get("metadata");
        // Metadata is optional: when it is absent, empty or unreadable, the alert is still
        // returned without it.
        if (!TextUtils.isEmpty(metadataStr)) {
            try {
                AlertMetadata metadata = objectMapper.readValue(
                        metadataStr,
                        AlertMetadata.class);
                alertModel.setMetadata(metadata);
            } catch (IOException e) {
                Logger.error("Cant read notification alert metadata", e);
            }
        }
        return alertModel;
    }
}
