/*
 * Hosts the language preference screen. It adds LanguagePreferenceFragment when the activity is
 * first created and carries the arabianToggled flag across recreation through the saved state.
 * When Up is pressed, the flag decides between simply finishing and relaunching MainActivity in a
 * new task before ending the process.
 */
package com.zalveria.android.feature.language.presentation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.extensions.start
import kotlin.system.exitProcess

class LanguagePreferenceActivity : AppCompatActivity() {

    var arabianToggled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false on a fresh start, so the relaunch path is taken only if the flag was
        // set during this screen's lifetime.
        arabianToggled = savedInstanceState?.getBoolean(KEY_ARABIAN_TOGGLED) ?: false
        // After recreation the fragment manager restores its own fragments, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.start(LanguagePreferenceFragment())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (arabianToggled) {
                    // Restart the app from scratch so the layout direction change is applied everywhere
                    startActivity(
                        Intent(this, MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    finish()
                    // exitProcess never returns, so the true below is reached only by the plain
                    // finish branch.
                    exitProcess(0)
                } else {
                    finish()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_ARABIAN_TOGGLED, arabianToggled)
    }

    private companion object {
        private const val KEY_ARABIAN_TOGGLED = "KEY_ARABIAN_TOGGLED"
    }
}
