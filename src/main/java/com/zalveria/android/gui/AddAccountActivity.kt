/*
 * Screen for adding an account, built on a full-size FrameLayout that hosts a single fragment.
 * Extras in the launching intent pick the fragment: an exchange name opens the add-account form
 * for that exchange. A scan result opens the same form with the scan id. With neither, it shows
 * the list of exchanges to choose from.
 */
package com.zalveria.android.gui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

class AddAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val container = FrameLayout(this)
        // The id lets the fragment transactions below target this view.
        container.id = R.id.fragment_container
        container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        setContentView(container)

        val exchange = intent.getStringExtra("key_extra_exchange")
        val scanId = intent.getStringExtra("key_extra_scan_result")

        // An exchange that is not blank wins over a scan id when both are present.
        when {
            exchange.isNullOrBlank().not() -> if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AddAccountFragment.newInstance(exchange))
                .commit()
            scanId.isNullOrBlank().not() -> if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AddAccountFragment.newInstance(scanId = scanId))
                .commit()
            else -> {
                // After recreation the fragment manager restores the fragment, so a transaction
                // here would add a duplicate.
                if (savedInstanceState == null) {
                    val fragment = AccountExchangesListFragment()
                    fragment.setHasOptionsMenu(true)
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit()
                }
                // The title and up arrow are set only on the list path; the form paths leave the
                // action bar unchanged.
                supportActionBar?.setTitle(R.string.title_add_account)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val manager = supportFragmentManager
        // Up first steps back through fragments on the back stack and closes the screen only when
        // none remain.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            finish()
        }
        return true
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity, exchange: String?) {
            val intent = Intent(activity, AddAccountActivity::class.java)
            intent.putExtra("key_extra_exchange", exchange)
            activity.startActivity(intent)
        }
    }
}
