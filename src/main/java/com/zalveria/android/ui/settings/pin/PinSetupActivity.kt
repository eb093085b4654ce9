/*
 * Collects a new PIN by sending each edit, the done action, and the next and clear buttons to
 * PinSetupViewModel. The view model answers through pinStatus, handled by a PinStatusObserver, and
 * through pinInput, which rewrites the field. FLAG_SECURE keeps the window out of screenshots and
 * off non-secure displays while the PIN is on screen. The result stays RESULT_CANCELED unless
 * something else changes it.
 */
package com.zalveria.android.ui.settings.pin

import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.zalveria.android.util.extensions.afterTextChanged
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PinActivityBinding
import unnamed.PinSetupViewModel
import unnamed.PinStatusObserver

class PinSetupActivity : AppCompatActivity() {

    lateinit var binding: PinActivityBinding

    val viewModel by viewModel<PinSetupViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the flag as both value and mask sets FLAG_SECURE and leaves the other window
        // flags unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        binding = PinActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            bottomBar.isVisible = true

            editText.afterTextChanged { text ->
                viewModel.onPinChanged(text)
            }

            editText.setOnEditorActionListener { _, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The done action sends the field's current text again, the same way an edit
                    // does.
                    viewModel.onPinChanged(binding.editText.text.toString())
                    handled = true
                }
                handled
            }

            buttonNext.setOnClickListener {
                viewModel.onNextClicked()
            }

            buttonClear.setOnClickListener {
                viewModel.clear()
            }
        }

        viewModel.pinStatus.observe(this, pinStatusObserver)

        // The field's text as the view model sets it (its `pin` is the typed PIN that the wallet's setup shares).
        viewModel.pinInput.observe(this) { text ->
            binding.editText.setText(text)
            // The cursor is moved to the end of the new text, so further typing appends.
            binding.editText.setSelection(text.length)
        }

        // The result starts as RESULT_CANCELED, so backing out reports cancellation to the caller.
        setResult(RESULT_CANCELED)
    }

    /**
     * As a property initializer this runs at construction, before onCreate, so the observer
     * already exists when pinStatus is observed.
     */
    val pinStatusObserver = PinStatusObserver(this, 0)
}
