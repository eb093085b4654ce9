/*
 * Asks for the existing PIN and reports the outcome to the caller as an activity result. Each text
 * change, and the keyboard's done action, asks the view model to check the PIN. pinConfirmed then
 * either finishes with RESULT_OK or hides the progress indicator and clears the field for another
 * try.
 */
package com.zalveria.android.ui.settings.pin

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.util.extensions.afterTextChanged
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PinActivityBinding
import unnamed.PinConfirmationViewModel

class PinConfirmationActivity : AppCompatActivity() {

    lateinit var binding: PinActivityBinding

    val viewModel: PinConfirmationViewModel by viewModel()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.editText.afterTextChanged {
            viewModel.checkPin()
        }

        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            // Only the done action counts as handled. Other editor actions return false and keep
            // their default behaviour.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.checkPin()
                handled = true
            }
            handled
        }

        viewModel.pinConfirmed.observe(this) { isPinMatched ->
            if (isPinMatched) {
                setResult(RESULT_OK)
                finish()
            } else {
                hideProgress()
                binding.editText.text = null
            }
        }

        // The result starts as RESULT_CANCELED, so leaving by any other route reports
        // cancellation. A later RESULT_OK replaces it before finishing.
        setResult(RESULT_CANCELED)
    }

    fun hideProgress() {
        binding.apply {
            progress.visibility = View.INVISIBLE
        }
    }
}
