package unnamed

import com.zalveria.android.R
import com.zalveria.android.util.Either
import com.zalveria.android.util.LocalizedMessageResource

/** The auth server could not be reached. */
object NetworkErrorMessage : LocalizedMessageResource(Either.Right(R.string.network_error))
