package unnamed

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R

/** Tells the user that the plan is now Pro Lite; its button closes it. */
class ProLiteDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ProLiteDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textTitle.setText(R.string.prolite_dialog_title)
        binding.textDescription.setText(R.string.prolite_dialog_message)
        binding.button.setText(R.string.got_it)
        // as ActionClickWrapper kind 0
        binding.button.setOnClickListener { dismiss() }
    }
}
