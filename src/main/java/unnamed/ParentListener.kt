package unnamed

import com.zalveria.android.feature.account.list.domain.model.AccountListItem

/** The host of the add-account list, told of what the list picked. */
interface ParentListener {
    fun returnPayForOrderInfo(account: AccountListItem)
    fun addInstrument()
}
