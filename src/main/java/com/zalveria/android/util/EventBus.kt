/*
 * Posts an OrderEvent built from an action and optional body onto the application's event bus.
 */
package com.zalveria.android.util

import com.zalveria.android.LachesisAndroidApplication
import unnamed.OrderEvent

fun postOrderEvent(orderAction: OrderEvent.Action, body: Any? = null) {
    postToEventBus(OrderEvent(orderAction, body))
}

private fun postToEventBus(event: Any) {
    LachesisAndroidApplication.eventBus().post(event)
}
