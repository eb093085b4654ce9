/*
 * An InternalError that carries the layouts DTO whose layout list was empty.
 */
package com.zalveria.android.util

import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto

data class EmptyLayoutListResponseError(val layoutsDataDto: LayoutsDataDto): InternalError("Layouts list is empty")
