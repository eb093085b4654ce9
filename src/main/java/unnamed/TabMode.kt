package unnamed

/**
 * How Google sign-in opens, from the remote setting "googleSignInConfig": AUTO uses the Auth Tab
 * where the browser supports it, DISABLED hides Google sign-in. A missing or unknown value is AUTO,
 * as SignInAction answers before the setting has arrived.
 */
enum class TabMode {
    AUTO,
    DISABLED;

    companion object {
        @JvmStatic
        fun of(value: String): TabMode = entries.firstOrNull { it.name.equals(value.trim(), ignoreCase = true) } ?: AUTO
    }
}
