/*
 * Holds the account list items together with an account update progress value, and makes the pair
 * Parcelable. writeToParcel stores the items as a parcelable array, and CREATOR rebuilds a model
 * from that array. A round trip therefore keeps the items and their order, but not the progress.
 */
package com.zalveria.android.feature.account.list.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import unnamed.AccountUpdateProgress

data class AccountListModel(
    val accounts: List<AccountListItem>,
    val accountUpdateProgress: Resource<AccountUpdateProgress> = None
) : Parcelable {
    // Only the accounts are written; the update progress is reset to None when read back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelableArray(accounts.toTypedArray(), flags)
    }

    override fun describeContents(): Int {
        // Returns 0 because the model declares no special contents such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountListModel> {
        override fun createFromParcel(parcel: Parcel): AccountListModel {
            // A null array read back fails here with an IllegalArgumentException. An empty list
            // writes a zero-length array, which reads back as an empty list.
            val accounts = requireNotNull(
                parcel.readParcelableArray(AccountListItem::class.java.classLoader)
            ).toList()

            // readParcelableArray gives back untyped Parcelable elements, so the cast relies on
            // writeToParcel having stored only AccountListItem values.
            @Suppress("UNCHECKED_CAST")
            return AccountListModel(accounts as List<AccountListItem>)
        }

        override fun newArray(size: Int): Array<AccountListModel?> {
            return arrayOfNulls(size)
        }
    }
}
