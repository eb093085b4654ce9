/*
 * Binding for the onboarding sign-up page. It is built the same way whether freshly inflated or
 * bound to an existing view. bind looks up six children by id and fails at once if any is missing
 * or the root is not a LinearLayout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.zalveria.android.R

/** Binding for layout_onboarding_sign_up: the sign-up page's texts, benefits list and Google sign-in button. */
class OnboardingSignUpBinding(
    private val rootView: LinearLayout,
    val header: TextView,
    val text: TextView,
    val recyclerView: RecyclerView,
    val divider: View,
    val progressBar: ProgressBar,
    val googleSignIn: MaterialButton,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OnboardingSignUpBinding {
            // The root is inflated unattached so that the call returns it; it is added to the
            // parent by hand below.
            val root = inflater.inflate(R.layout.layout_onboarding_sign_up, parent, false)
            // Passing attachToParent true with a null parent throws at the !!.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): OnboardingSignUpBinding = OnboardingSignUpBinding(
            view as LinearLayout,
            view.findViewById(R.id.header)!!,
            view.findViewById(R.id.text)!!,
            view.findViewById(R.id.recycler_view)!!,
            view.findViewById(R.id.divider)!!,
            view.findViewById(R.id.progress_bar)!!,
            view.findViewById(R.id.google_sign_in)!!,
        )
    }
}
