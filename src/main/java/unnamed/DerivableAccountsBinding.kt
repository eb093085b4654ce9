/*
 * Holds the views of the derivable accounts step's layout, each found once by id when inflate
 * builds the binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.zalveria.android.R

/** The views of fragment_wallet_setup_derivable_accounts: the accounts list, its dividers and the next button. */
class DerivableAccountsBinding(
    private val rootView: View,
    val recyclerView: RecyclerView,
    val buttonNext: MaterialButton,
    val divider: View,
    val dividerBottom: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DerivableAccountsBinding {
            // The layout is inflated against the parent for its layout params but not attached, so
            // attaching happens only when attachToParent asks for it.
            val root = inflater.inflate(R.layout.fragment_wallet_setup_derivable_accounts, parent, false)
            if (attachToParent) parent?.addView(root)
            // Every one of these views must exist in the layout; a missing id throws here through
            // !! rather than failing later.
            return DerivableAccountsBinding(root, root.findViewById<RecyclerView>(R.id.recycler_view)!!, root.findViewById<MaterialButton>(R.id.button_next)!!,
                root.findViewById<View>(R.id.divider)!!, root.findViewById<View>(R.id.divider_bottom)!!)
        }
    }
}
