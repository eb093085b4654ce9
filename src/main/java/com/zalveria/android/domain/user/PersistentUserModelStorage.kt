/*
 * Stores the current user model as a preference property, delegating userModel to a
 * MoshiNullablePref on a context-backed PreferenceModel.
 */
package com.zalveria.android.domain.user

import android.content.Context
import com.zalveria.android.domain.user.entity.UserModel
import com.zalveria.android.util.kotpref.MoshiNullablePref
import unnamed.PreferenceModel
import unnamed.UserModelStorage

class PersistentUserModelStorage(context: Context) : PreferenceModel(context), UserModelStorage {
	override var userModel by MoshiNullablePref(UserModel::class.java, null, null, commitAllPropertiesByDefault)
}
