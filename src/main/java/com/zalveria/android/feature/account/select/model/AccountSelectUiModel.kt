/*
 * Parcelable list of account rows that the select dialog shows in order.
 */
package com.zalveria.android.feature.account.select.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSelectUiModel(
    val items: List<AccountSelectUiItemModel>,
) : Parcelable
