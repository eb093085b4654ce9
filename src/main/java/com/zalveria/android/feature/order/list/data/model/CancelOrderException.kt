/*
 * Exception for a failed order cancellation; its message is always null.
 */
package com.zalveria.android.feature.order.list.data.model

class CancelOrderException : Exception() {

    override val message: String?
        get() = null
}
