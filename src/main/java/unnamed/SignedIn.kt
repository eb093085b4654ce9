package unnamed

import android.net.Uri

/**
 * Authenticated user state; providers holds the provider ID of each linked sign-in provider.
 */
data class SignedIn(
    val uid: String,
    val isAnonymous: Boolean,
    val email: String?,
    val isEmailVerified: Boolean,
    val displayName: String?,
    val photoUrl: Uri?,
    val providers: List<String>,
    val isSigningUp: Boolean
) : AuthState()
