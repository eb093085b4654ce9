/*
 * Hosts a coin list screen. It sets up the toolbar with an up button and reads a group id, name
 * and CoinOrigin from the launching intent. On first creation it adds a CoinListFragment built
 * from them into the container view, but not when the activity is recreated.
 */
package com.zalveria.android.feature.discover.coin.list.presentation

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.requireString
import com.zalveria.android.util.extensions.start
import unnamed.CoinOrigin

@StabilityInferred(parameters = 0)
internal class CoinListActivity : BaseActivity() {

    private lateinit var groupId: String

    private lateinit var groupName: String

    private lateinit var groupType: CoinOrigin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // requireNotNull fails if the intent carries no extras at all.
        groupId = requireNotNull(intent.extras).requireString("group_id")
        groupName = requireNotNull(intent.extras).requireString("group_name")
        // Up to API 32 the untyped getSerializable is used, and from API 33 the typed overload; in
        // both cases a missing group_type makes the cast throw.
        groupType = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            requireNotNull(intent.extras).getSerializable("group_type") as CoinOrigin
        } else {
            requireNotNull(intent.extras).getSerializable(
                "group_type",
                CoinOrigin::class.java
            ) as CoinOrigin
        }

        // After a configuration change the fragment manager restores the existing fragment, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val fragment = CoinListFragment.newInstance(groupId, groupName, groupType)

            fragmentManager.start(fragment, R.id.container)
        }
    }
}
