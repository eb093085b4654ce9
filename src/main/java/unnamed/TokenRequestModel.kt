package unnamed

/** A Google sign-in ID token that the sign-in screen hands to the user (UserSessionViewModel.submitIdToken). */
data class TokenRequestModel(val idToken: String)
