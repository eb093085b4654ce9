package unnamed

import com.zalveria.android.util.InternalError

/**
 * The reloaded user's email is still not verified.
 */
class EmailVerificationError : InternalError("Email not verified")
