/*
 * Shows the notification settings screen, an activity with up navigation and a title that hosts
 * NotificationTopicListPreferenceFragment as its content.
 */
package com.zalveria.android.feature.notification.channel.presentation

import android.os.Bundle
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.notification.topic.presentation.NotificationTopicListPreferenceFragment

class NotificationChannelPreferenceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.preferences_title_notification_settings)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the fragment it already has.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, NotificationTopicListPreferenceFragment())
                .commit()
        }
    }
}
