package com.zalveria.android.feature.alert.edit.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zalveria.android.R
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.util.RequiredArgument
import unnamed.AlertExpirationCallback
import unnamed.BindingMapper
import unnamed.DialogAlertExpirationBinding
import unnamed.ItemAlertExpirationBinding
import unnamed.MultiTypeAdapter
import unnamed.UserStatus

/**
 * Lists expiration options; a tap reports to the target fragment with the user's plan and closes
 * the dialog.
 */
class AlertExpirationDialogFragment : DialogFragment() {
    companion object

    private var userPlan: UserStatus by RequiredArgument
    private var expirations: List<AlertExpiration> by RequiredArgument

    /**
     * This lazy binding is separate from the one inflated in onCreateDialog; only the local one is
     * shown.
     */
    private val inflatedBinding: DialogAlertExpirationBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogAlertExpirationBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAlertExpirationBinding.inflate(layoutInflater)
        with(binding.list) {
            adapter = MultiTypeAdapter(
                expirations
            ).apply {
                val mapper = BindingMapper(ItemAlertExpirationBinding::class.java)
                mapper.bind { itemBinding, item ->
                    itemBinding.root.setOnClickListener {
                        (targetFragment as? AlertExpirationCallback)?.onExpirationSelected(item, userPlan)
                        dismiss()
                    }
                }
                register(AlertExpiration::class.java, mapper)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.alert_expiration)
            .setView(binding.root)
            .create()
    }
}
