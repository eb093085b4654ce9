/*
 * Room entity stored in the local_accounts table, one row per UUID key, with an optional name and
 * color.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalveria.android.model.enums.Color
import java.util.UUID

@Keep
@Entity(tableName = "local_accounts")
data class LocalAccountEntity(
    @PrimaryKey val xid: UUID,
    val name: String?,
    val color: Color?
)
