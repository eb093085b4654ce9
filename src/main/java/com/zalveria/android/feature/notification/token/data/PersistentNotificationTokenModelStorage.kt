/*
 * Keeps one nullable NotificationTokenModel in settings, serialized through a Moshi-backed
 * preference, and exposes it through getModel and setModel.
 */
package com.zalveria.android.feature.notification.token.data

import android.content.Context
import com.zalveria.android.feature.notification.token.domain.entity.NotificationTokenModel
import com.zalveria.android.util.kotpref.MoshiNullablePref
import unnamed.BaseSettings
import unnamed.NotificationTokenHolder

class PersistentNotificationTokenModelStorage(context: Context) : BaseSettings(context),
    NotificationTokenHolder {

    private val modelPref =
        MoshiNullablePref(NotificationTokenModel::class.java, null, null, false)

    /**
     * Both accessors go through this delegate, so each read and write reaches the stored
     * preference rather than a cached field.
     */
    private var tokenModel: NotificationTokenModel? by modelPref

    override fun getModel(): NotificationTokenModel? = tokenModel

    override fun setModel(model: NotificationTokenModel?) {
        tokenModel = model
    }
}
