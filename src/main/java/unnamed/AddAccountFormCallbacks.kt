/*
 * Sends two kinds of add-account screen callbacks into the fragment, chosen by kind. Kind 0 takes
 * a form edit (id, value, source), dismisses any open snackbar and pushes an OnFormInput into the
 * view model's accountsSubject. Any other kind takes the RecyclerView and shows the divider only
 * when the list can scroll up.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.account.add.presentation.AddAccountFragment
import androidx.recyclerview.widget.RecyclerView

class AddAccountFormCallbacks(val fragment: AddAccountFragment, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val id = p1 as String
                val value = p2 as String
                val eventSource = p3 as DecimalKind
                fragment.snackbar?.dismiss()
                // Nulled after dismissing, so a later edit does not dismiss the same snackbar
                // again.
                fragment.snackbar = null
                fragment.viewModel.accountsSubject.accept(
                    OnFormInput(id, value, eventSource)
                )
            }
            else -> {
                val recyclerView = p1 as RecyclerView
                // Direction -1 asks about scrolling up, so the result is true only when the list
                // is not at its top.
                val canScrollUp = recyclerView.canScrollVertically(-1)
                (fragment.binding as AddAccountBinding).divider.visibility = if (canScrollUp) View.VISIBLE else View.GONE
            }
        }
        // The function type requires a value, so Unit is returned for both kinds.
        return Unit
    }
}
