package unnamed

import com.zalveria.android.util.Either
import com.zalveria.android.util.LocalizedMessageResource

/** A refused TOTP code, in the server's words. */
class TotpErrorMessage(message: String?) : LocalizedMessageResource(Either.Left(message.orEmpty()))
