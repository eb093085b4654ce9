/*
 * Hosts the settings screen: it shows the layout and an up button, and it places
 * PreferencesFragment in the container. Activity results are passed on to every attached fragment,
 * so the fragment's own onActivityResult handling can run.
 */
package com.zalveria.android.preferences

import android.content.Intent
import android.os.Bundle
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.analytics.Analytics

class PreferencesActivity : BaseActivity() {

    override val screen: Analytics.Screen = Analytics.Screen.Settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.preferences_title)

        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, PreferencesFragment())
                    .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the manager gets the same request code, result code and data, whether
        // or not that fragment started the request.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
