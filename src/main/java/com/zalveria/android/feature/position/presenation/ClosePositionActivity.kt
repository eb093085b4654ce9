/*
 * Hosts the closing screen: it reads the required Position from the launching intent and shows a
 * fragment built from it.
 */
package com.zalveria.android.feature.position.presenation

import android.os.Bundle
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.util.extensions.start

class ClosePositionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws here, so the activity cannot finish creating without a Position.
        val position = intent?.getParcelableExtra<Position>("selected_position")
            ?: throw IllegalAccessException("Position model required")

        val fragment = ClosePositionFragment.newInstance(position)

        // Runs only on first create; after a config change the restored fragment is kept.
        if (savedInstanceState == null) supportFragmentManager.start(fragment)
    }
}
