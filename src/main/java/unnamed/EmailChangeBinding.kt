/*
 * Holds the change-email dialog's two fields and their containers, found by id on a LinearLayout
 * root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R

/** Binding for dialog_change_email: the fields that EmailChangeDialogFragment and its listeners use. */
class EmailChangeBinding(
    private val rootView: LinearLayout,
    val email: TextInputEditText,
    val emailContainer: TextInputLayout,
    val password: TextInputEditText,
    val passwordContainer: TextInputLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * No parent is given, so the root is built without a parent's layout params and is never
         * attached here.
         */
        fun inflate(inflater: LayoutInflater): EmailChangeBinding =
            bind(inflater.inflate(R.layout.dialog_change_email, null, false))

        /**
         * The view must be a LinearLayout holding all four ids; otherwise the cast or a !! throws
         * at once.
         */
        fun bind(view: View): EmailChangeBinding = EmailChangeBinding(
            view as LinearLayout,
            view.findViewById<TextInputEditText>(R.id.email)!!,
            view.findViewById<TextInputLayout>(R.id.email_container)!!,
            view.findViewById<TextInputEditText>(R.id.password)!!,
            view.findViewById<TextInputLayout>(R.id.password_container)!!
        )
    }
}
