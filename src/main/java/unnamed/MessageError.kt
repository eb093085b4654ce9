/*
 * Input error carrying a plain text message as the Left side of Either.
 */
package unnamed

import com.zalveria.android.util.Either

data class MessageError(val message: String) : InputError(Either.Left(message))
