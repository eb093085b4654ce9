/*
 * Screen with one button that calls openGoogleStore, and a back press that finishes the activity.
 */
package com.zalveria.android.feature.inappupdate

import android.os.Bundle
import android.widget.Button
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R

class UpdateRequiredActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_required)

        // The !! throws if the layout has no button_open_store.
        findViewById<Button>(R.id.button_open_store)!!.setOnClickListener {
            openGoogleStore()
        }
        // This callback takes over back handling and calls finish().
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }
}
