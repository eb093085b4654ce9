package unnamed

/**
 * The sign-in provider the user module binds; [AuthResultMapper] is the Firebase one.
 */
interface UserAuthProvider
