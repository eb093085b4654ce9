/*
 * Shows the current wallet's address as text and as a rounded QR image so funds can be sent to it,
 * and offers copying the address plus a done button that goes back. Each update from the view
 * model stores the address in walletAddress, which the copy listener reads at click time.
 */
package com.zalveria.android.feature.wallet.deposit.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DepositFundsBinding
import unnamed.DepositFundsViewModel

class DepositFundsFragment : BaseBindingFragment<DepositFundsBinding>() {

    private val viewModel: DepositFundsViewModel by viewModel()

    private var walletAddress = ""
    private var qrBitmapDrawable: RoundedBitmapDrawable? = null

    init {
        // Called in the constructor, so the fragment takes part in the options menu from creation.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.data.observe(viewLifecycleOwner) { data ->
            walletAddress = data.wallet.address
            // The QR image and all three text views are updated only when the data carries a QR
            // drawable, while walletAddress is updated either way.
            data.qrDrawable?.let { qrDrawable ->
                qrBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, qrDrawable)
                // The corner radius is in pixels, so the rounding does not scale with screen
                // density.
                qrBitmapDrawable!!.cornerRadius = 10f
                binding.qrCode.setImageDrawable(qrBitmapDrawable)

                binding.title.text = data.title
                binding.subtitle.text = data.subtitle
                binding.walletAddress.text = data.wallet.address
            }
        }
        val activity = requireAppCompatActivity()
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.buttonCopy.setOnClickListener {
            Toast.makeText(requireContext(), R.string.wallet_address_copied_to_clipboard, Toast.LENGTH_SHORT).show()
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(getString(R.string.address_field_clip_label), walletAddress)
            clipboard.setPrimaryClip(clip)
        }
        binding.buttonDone.setOnClickListener { requireActivity().onBackPressed() }
    }
}
