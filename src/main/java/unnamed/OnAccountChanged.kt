/*
 * Handles a change of the selected account in the order form loop.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.mapData
import java.util.UUID

data class OnAccountChanged(val xid: UUID, val name: String, val color: Color?) : FormUpdateEvent() {
    override fun update(current: Resource<DataLoadedState>): Next<Resource<DataLoadedState>, FormInput> {
        // With no loaded data, the event is ignored.
        val currentLoop = current.data ?: return Next.noChange()
        val form = currentLoop.form
        val currentAccount = currentLoop.xid
        // When the account is the same, only its name and color are updated in place, with no
        // effects.
        if(currentAccount == xid) return Next.next(current.mapData { it.copy(accountName = name, accountColor = color) })
        val effects = mutableSetOf<FormInput>(RefreshForm(xid, form, emptyMap(), currentLoop.formOptions))
        // Unsaved edits are saved under the previous account before the switch.
        if(currentLoop.isFormChanged) effects.add(SaveOrderFormInput(WebViewSettings(currentAccount, form, false)))
        // The state goes back to Loading and keeps the old data while the form refreshes for the
        // new account.
        return Next.next(Loading(current.data), effects)
    }
}
