package unnamed

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.zalveria.android.feature.account.list.domain.model.AccountListItem

/**
 * The add-account list's presenter, made per view with the activity, the fragment and the view's
 * root; it hands what is picked to [callbacks] until [detach].
 */
class AddAccountListViewModel(
    private var activity: Activity?,
    private var fragment: Fragment?,
    private var root: View?,
) {
    class Callbacks {
        var onAccountSelected: ((AccountListItem) -> Unit)? = null
        var onInstrumentSelected: (() -> Unit)? = null
    }

    val callbacks = Callbacks()

    fun detach() {
        callbacks.onAccountSelected = null
        callbacks.onInstrumentSelected = null
        activity = null
        fragment = null
        root = null
    }
}
