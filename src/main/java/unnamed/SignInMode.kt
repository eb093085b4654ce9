package unnamed

/**
 * The card SignInActivity opens with: sign in, sign up or the email verification screen.
 */
enum class SignInMode {
    SignIn,
    SignUp,
    EmailVerification
}
