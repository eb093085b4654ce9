package unnamed

import android.net.Uri

/**
 * Authenticated user state; providers holds one UserInfo entry per linked sign-in provider.
 */
data class SignedIn(
    val uid: String,
    val isAnonymous: Boolean,
    val email: String?,
    val isEmailVerified: Boolean,
    val displayName: String?,
    val photoUrl: Uri?,
    val providers: ArrayList<out com.google.firebase.auth.UserInfo>,
    val isSigningUp: Boolean
) : AuthState()
