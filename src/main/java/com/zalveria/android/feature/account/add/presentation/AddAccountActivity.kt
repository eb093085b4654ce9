/*
 * Hosts the add-account flow and picks the first screen from the exchange id in the launching
 * intent: a setup bottom sheet for HYPERLIQUID, the account form for any other non-blank id, or
 * the account list when there is none. Commands from the view model are not applied at once. They
 * are kept in pendingRequest and turned into a form on the next onResume. showAddAccountFragment
 * swaps the container's content for a form and adds the change to the back stack only when the
 * activity was not opened for a specific exchange. Any fragment result under the
 * HyperliquidSetupResult key closes the activity.
 */
package com.zalveria.android.feature.account.add.presentation

import android.os.Bundle
import androidx.lifecycle.Observer
import com.squareup.moshi.Moshi
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.appkit.presentation.HyperliquidSetupBottomSheet
import com.zalveria.android.util.PermissionHelperImpl
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddAccountHost
import unnamed.AdvertListViewModel
import unnamed.MoshiHelper
import unnamed.PendingRequest
import unnamed.ReadOnlyParams

class AddAccountActivity : BaseActivity(), AddAccountHost {
    private val viewModel: AdvertListViewModel by viewModel()

    lateinit var permissionHelper: PermissionHelperImpl
    lateinit var moshiHelper: MoshiHelper
    private var pendingRequest: PendingRequest? = null
    /**
     * True when the intent named an exchange. Forms then skip the back stack, so Up finishes the
     * activity rather than returning to a list that was never shown.
     */
    private var parentActivityCall = false
    private var items: List<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionHelperImpl(this, this)
        moshiHelper = MoshiHelper(this, get<Moshi>())

        setContentView(R.layout.activity_add_account)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.account_dialog_title)
        }

        supportFragmentManager.setFragmentResultListener(
            "HyperliquidSetupResult", this
        ) { _, _ ->
            finish()
        }

        val exchangeId = intent.getStringExtra("key_extra_exchange")
        parentActivityCall = !exchangeId.isNullOrBlank()

        // Only on a fresh start. After recreation the fragment manager restores the shown
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            when {
                exchangeId == "HYPERLIQUID" -> {
                    HyperliquidSetupBottomSheet().show(supportFragmentManager, "HyperliquidSetupBottomSheet")
                }
                !exchangeId.isNullOrBlank() -> {
                    showAddAccountFragment(exchangeId, null)
                }
                else -> {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.container, AddAccountListFragment())
                        .commit()
                }
            }
        }
        viewModel.commands.observe(this, Observer(::handleViewCommand))
    }

    // The request is applied on the next resume
    private fun handleViewCommand(command: PendingRequest) {
        // A newer command overwrites one not yet applied, so only the latest is shown on resume.
        pendingRequest = command
    }

    override fun onResume() {
        super.onResume()
        pendingRequest?.let {
            showAddAccountFragment(it.exchangeId, it.keys)
            // Cleared after use so a later resume does not open the same form again.
            pendingRequest = null
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // With a back stack, for example list then form, Up returns to the list. With none, it
        // closes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
        return true
    }

    fun showAddAccountFragment(exchangeId: String, keys: ReadOnlyParams?) {
        // Drop the account form that is already shown
        if (supportFragmentManager.findFragmentById(R.id.container) is AddAccountFragment) {
            // Runs synchronously, so the pop is done before the new transaction below is built.
            supportFragmentManager.popBackStackImmediate()
        }
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.container, AddAccountFragment.newInstance(exchangeId, keys))
        if (!parentActivityCall) transaction.addToBackStack(null)
        transaction.commit()
    }
}
