package unnamed

import androidx.fragment.app.Fragment
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity

/** The exchange list's clicks: a picked exchange opens its add-account form in the host activity. */
interface AddAccountListCallbacks {
    fun onExchangeClick(exchangeId: String) {
        ((this as Fragment).activity as? AddAccountActivity)?.showAddAccountFragment(exchangeId, null)
    }
}
