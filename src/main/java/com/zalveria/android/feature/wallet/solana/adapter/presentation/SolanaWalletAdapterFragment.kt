/*
 * Shows a bottom sheet for one wallet adapter request, identified by a URI and an optional calling
 * package. onCreate builds the view model from those two arguments and observes its
 * verificationState. Each state is passed to showVerification, which switches between a
 * verification icon and a progress indicator. The sheet cannot be cancelled by the user, so it
 * closes only through the dismiss calls on its buttons and verification views.
 */
package com.zalveria.android.feature.wallet.solana.adapter.presentation

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.expand

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import unnamed.AppLog
import unnamed.Colors
import unnamed.ContextCompat
import unnamed.Drawables
import unnamed.NotVerifiedState
import unnamed.PendingVerificationState
import unnamed.SolanaWalletAdapterBinding
import unnamed.SolanaWalletAdapterViewModel
import unnamed.Tooltip
import unnamed.UnverifiableState
import unnamed.VerificationState
import unnamed.VerifiedState

class SolanaWalletAdapterFragment : TrackedBindingBottomSheetDialogFragment<SolanaWalletAdapterBinding>() {

    private lateinit var viewModel: SolanaWalletAdapterViewModel
    private var verificationTooltip: Tooltip? = null
    var uri: Uri by RequiredArgument
    var callingPackage: String? by NullableArgument

    init {
        // With cancelling off, back press and outside taps leave the sheet open.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uri and callingPackage must already be in the arguments here, and parametersOf hands
        // them to the view model in that order; uri is required, while callingPackage may be null.
        viewModel = getViewModel { parametersOf(uri, callingPackage) }
        // The observer is tied to the fragment itself rather than to the view lifecycle, and each
        // new state fully replaces the previous look of the verification views.
        viewModel.verificationState.observe(this) { data: VerificationState -> showVerification(data) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding().approve.setOnClickListener { dismiss() }
        requireBinding().cancel.setOnClickListener { dismiss() }
    }

    /**
     * Expanding is delegated to the shared expand helper.
     */
    override fun expandDialog(dialog: BottomSheetDialog) = expand(dialog)

    private fun showVerification(verificationState: VerificationState) {
        // Every branch sets the visibility of both views, so the look never depends on which state
        // came before.
        when (verificationState) {
            is NotVerifiedState -> {
                AppLog.d("not verified")
                requireBinding().verification.isVisible = true
                requireBinding().verificationProgress.isVisible = false
                requireBinding().verification.setImageResource(Drawables.ic_outline_error)
                // The accessibility text comes from the state itself, so each state supplies its
                // own description.
                requireBinding().verification.contentDescription = getString(verificationState.descriptionRes())
                requireBinding().verification.setColorFilter(ContextCompat.getColor(requireContext(), Colors.error))
                requireBinding().verification.setOnClickListener { dismiss() }
            }

            is PendingVerificationState -> {
                AppLog.d("pending")
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so the surrounding
                // views do not shift while the progress indicator shows.
                requireBinding().verification.visibility = View.INVISIBLE
                requireBinding().verificationProgress.isVisible = true
                requireBinding().verificationProgress.contentDescription = getString(verificationState.descriptionRes())
                requireBinding().verificationProgress.setOnClickListener { dismiss() }
            }

            is VerifiedState -> {
                AppLog.d("verified")
                requireBinding().verification.isVisible = true
                requireBinding().verificationProgress.isVisible = false
                requireBinding().verification.setImageResource(Drawables.ic_sponsored)
                requireBinding().verification.contentDescription = getString(verificationState.descriptionRes())
                requireBinding().verification.setColorFilter(ContextCompat.getColor(requireContext(), Colors.accent))
                requireBinding().verification.setOnClickListener { dismiss() }
            }

            is UnverifiableState -> {
                AppLog.d("unverifiable")
                // Both views are hidden and no description is set, so nothing is shown for this
                // state.
                requireBinding().verification.isVisible = false
                requireBinding().verificationProgress.isVisible = false
            }
        }
    }

    companion object
}
