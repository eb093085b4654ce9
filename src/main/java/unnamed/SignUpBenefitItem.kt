package unnamed

/** A benefit row of the onboarding sign-up page. */
data class SignUpBenefitItem(val text: String)

/** A loading row of the onboarding sign-up page's benefits, shimmering in the benefit row's layout. */
object SignUpInfoItem
