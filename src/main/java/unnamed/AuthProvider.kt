package unnamed

/**
 * How the user signed in, by Firebase provider id; a user with none of these is Anonymous.
 */
enum class AuthProvider(val providerId: String) {
    Email("password"),
    Google("google.com"),
    Anonymous("anonymous")
}
