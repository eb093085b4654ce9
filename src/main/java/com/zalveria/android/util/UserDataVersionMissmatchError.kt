/*
 * Error with a fixed message whose toString returns only the class name.
 */
package com.zalveria.android.util

class UserDataVersionMissmatchError : InternalError("User Data version missmatch") {
    override fun toString(): String {
        return "UserDataVersionMissmatchError"
    }
}
