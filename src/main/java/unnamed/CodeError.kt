/*
 * Carries an error message, handed to InputError wrapped as Either.Left.
 */
package unnamed

import com.zalveria.android.util.Either

data class CodeError(val message: String) : InputError(Either.Left(message))
