package org.knowm.xchange.timex

import com.fasterxml.jackson.annotation.JsonProperty
import org.knowm.xchange.exceptions.ExchangeException

/***
 * Model class for all exceptions from the API
 */
class TimexException(@JsonProperty("error") message: String?) : ExchangeException(message)
