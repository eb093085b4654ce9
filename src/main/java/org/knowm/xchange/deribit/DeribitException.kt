/*
 * Turns a failed DeribitBaseResponse into an ExchangeException that carries the reply's message
 * and numeric error code, and prints as "code: message".
 */
package org.knowm.xchange.deribit

import org.knowm.xchange.deribit.dto.DeribitBaseResponse
import org.knowm.xchange.exceptions.ExchangeException

class DeribitException(response: DeribitBaseResponse<*>) : ExchangeException(response.message) {
    val code: Int

    init {
        code = response.error
    }

    override fun toString(): String {
        return "$code: $message"
    }
}
