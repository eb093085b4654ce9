package unnamed

import com.zalveria.android.util.Either
import com.zalveria.android.util.LocalizedMessageResource

/** Another refusal of the auth server, in its words. */
class AuthErrorMessage(message: String?) : LocalizedMessageResource(Either.Left(message.orEmpty()))
