/*
 * Holds the PIN screen's views, each found once by id, so the screen's code reads them as
 * properties. inflate creates the layout and passes it to bind, which can also wrap a view that is
 * already inflated.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R

/** Binding for activity_pin_confirmation, the layout of the PIN setup and confirmation screens. */
class PinActivityBinding(
    private val rootView: ConstraintLayout,
    val bottomBar: ConstraintLayout,
    val buttonClear: MaterialButton,
    val buttonNext: MaterialButton,
    val editText: TextInputEditText,
    val errorText: TextView,
    val imageLock: ImageView,
    val progress: ProgressBar,
    val textInputLayout: TextInputLayout,
    val textSummary: TextView,
    val textTitle: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflated with no parent and not attached; making the root the activity's content is left
         * to the caller.
         */
        fun inflate(inflater: LayoutInflater): PinActivityBinding =
            bind(inflater.inflate(R.layout.activity_pin_confirmation, null, false))

        /**
         * The root must be a ConstraintLayout, or the cast throws. Each lookup ends in !!, so a
         * missing id throws NullPointerException without naming that id.
         */
        fun bind(view: View): PinActivityBinding = PinActivityBinding(
            view as ConstraintLayout,
            view.findViewById<ConstraintLayout>(R.id.bottom_bar)!!,
            view.findViewById<MaterialButton>(R.id.button_clear)!!,
            view.findViewById<MaterialButton>(R.id.button_next)!!,
            view.findViewById<TextInputEditText>(R.id.editText)!!,
            view.findViewById<TextView>(R.id.errorText)!!,
            view.findViewById<ImageView>(R.id.image_lock)!!,
            view.findViewById<ProgressBar>(R.id.progress)!!,
            view.findViewById<TextInputLayout>(R.id.text_input_layout)!!,
            view.findViewById<TextView>(R.id.text_summary)!!,
            view.findViewById<TextView>(R.id.text_title)!!
        )
    }
}
