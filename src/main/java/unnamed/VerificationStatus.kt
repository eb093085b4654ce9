package unnamed

import androidx.annotation.ColorRes
import com.zalveria.android.R

/** Whether a token of a wallet balance is verified; any other status shows a warning tinted by [tintRes]. */
enum class VerificationStatus(@ColorRes val tintRes: Int) {
    Verified(R.color.brand_yellow),
    Unverified(R.color.brand_yellow),
}
