/*
 * Exposes a nullable UserModel property whose reads and writes go through a MoshiNullablePref
 * delegate typed to UserModel with a null default, on a BaseChartSettings base that serves as
 * UserModelStorage.
 */
package com.zalveria.android.feature.user.core.domain

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.util.kotpref.MoshiNullablePref

import unnamed.BaseChartSettings
import unnamed.UserModelStorage

@StabilityInferred(parameters = 0)
class PersistentUserModelStorage(context: Context) : BaseChartSettings(context), UserModelStorage {
    var userModel: UserModel? by MoshiNullablePref(UserModel::class.java, null, null, false)
}
