/*
 * Parcelable data for one account row: its id, name, optional public key and whether it is
 * selected.
 */
package com.zalveria.android.feature.account.select.model

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSelectUiItemModel(
    val xid: UUID,
    val accountName: String,
    val publicKey: String?,
    val selected: Boolean,
) : Parcelable
