/*
 * Builds a dialog listing the alert expiration options passed to create, marking each one against
 * the user's plan. create sets the options and plan as argument properties. onCreateDialog
 * inflates the list, binds each AlertExpiration row through a BindingMapper on a MultiTypeAdapter,
 * and wraps the view in an AlertDialog.
 */
package com.zalveria.android.feature.alert.edit.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.zalveria.android.R
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.formatter.DateFormatter
import org.koin.android.ext.android.inject
import unnamed.AlertExpirationCallback
import unnamed.BindingMapper
import unnamed.DialogAlertExpirationBinding
import unnamed.ItemAlertExpirationBinding
import unnamed.MultiTypeAdapter
import unnamed.UserStatus

/**
 * Lists expiration options; a tap reports to the calling fragment (or activity) with the user's
 * plan and closes the dialog.
 */
class AlertExpirationDialogFragment : DialogFragment() {
    companion object {
        /**
         * Both values must be set here, because the row binding reads them when the dialog is
         * built.
         */
        fun create(userPlan: UserStatus, expirations: List<AlertExpiration>) =
            AlertExpirationDialogFragment().apply {
                this.userPlan = userPlan
                this.expirations = expirations
            }
    }

    private var userPlan: UserStatus by RequiredArgument
    private var expirations: List<AlertExpiration> by RequiredArgument
    private val dateFormatter: DateFormatter by inject()

    private val inflatedBinding: DialogAlertExpirationBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogAlertExpirationBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAlertExpirationBinding.inflate(layoutInflater)
        with(binding.list) {
            adapter = MultiTypeAdapter(
                expirations
            ).apply {
                val mapper = BindingMapper<ItemAlertExpirationBinding, AlertExpiration>(ItemAlertExpirationBinding::class.java)
                mapper.bind { itemBinding, item ->
                    itemBinding.text.text = dateFormatter.formatDuration(item.duration)
                    // The check marks the option whose plan equals the user's plan. The badge
                    // marks options needing a higher level; for example, a user at level 1 sees it
                    // on a level 2 option but not on level 0 or 1.
                    itemBinding.checkIcon.isVisible = item.nextPlan == userPlan
                    itemBinding.promoBadge.isVisible = userPlan.level < item.nextPlan.level
                    itemBinding.promoBadge.setImageResource(UserStatus.promoBadgeIcon(item.nextPlan))
                    itemBinding.root.setOnClickListener {
                        // Shown on the caller's childFragmentManager: the nearest parent that takes
                        // the choice, else the activity, gets it.
                        var parent = parentFragment
                        while (parent != null && parent !is AlertExpirationCallback) parent = parent.parentFragment
                        ((parent ?: activity) as? AlertExpirationCallback)?.onExpirationSelected(item, userPlan)
                        // The dialog closes after every tap, whether or not a callback was found.
                        dismiss()
                    }
                }
                // Rows are bound by item class, so each AlertExpiration in the list uses this
                // mapper.
                register(AlertExpiration::class.java, mapper)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.alert_expiration)
            .setView(binding.root)
            .create()
    }
}
