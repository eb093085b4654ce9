/*
 * Shows the video advert intro as a bottom sheet. When the dialog is expanded, it stops outside
 * taps from closing it and writes false to the stored flag that asks for the intro. Once the view
 * exists, the picture's width is capped, the picture is loaded through Glide and clipped to
 * rounded corners, and the apply button closes the sheet.
 */
package com.zalveria.android.feature.advert.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.expand
import com.zalveria.android.util.getBottomSheetMaxWidth
import com.zalveria.android.util.extensions.glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdvertIntroViewModel
import unnamed.FragmentVideoAdvertIntroBinding
import unnamed.RoundedOutlineProvider

class AdvertIntroBottomSheetDialogFragment :
    TrackedBindingBottomSheetDialogFragment<FragmentVideoAdvertIntroBinding>() {

    private val viewModel by viewModel<AdvertIntroViewModel>()

    override fun expandDialog(dialog: BottomSheetDialog) {
        dialog.expand()
        // Only taps outside the sheet are ignored, so the apply button stays the plain way out.
        dialog.setCanceledOnTouchOutside(false)

        // The intro is shown only once
        viewModel.repository.preferences.edit {
            putBoolean("ShouldShowVideoAdvertIntroDialog", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A result of -1 is treated as no maximum, so the image keeps its layout width; any other
        // value becomes the image's width in pixels.
        resources.getBottomSheetMaxWidth().takeIf { it != -1 }?.let { width ->
            binding.image.updateLayoutParams { this.width = width }
        }
        // The intro's picture at its original size (ReducerFunction case 25).
        binding.image.context.glide {
            load("https://assets.example/promo/higher_feature_limits_var-01.png")
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .into(binding.image)
        }
        // The outline uses the sheet's own corner radius so the picture's corners match the sheet;
        // the clipToOutline line below makes the outline actually cut the drawing.
        binding.image.outlineProvider =
            RoundedOutlineProvider(resources.getDimension(R.dimen.bottom_sheet_corner_radius))
        binding.image.clipToOutline = true
        binding.image.visibility = View.VISIBLE
        binding.expandIcon.visibility = View.GONE
        binding.buttonApply.setOnClickListener {
            dismiss()
        }
        binding.expandIcon.visibility = View.GONE
    }
}
