package unnamed

/**
 * Whether the user accepted the terms; AppLifecycleManager shows AcceptTermsActivity until then.
 */
interface TermsPreferences {
    var isTermsAcceptedPersistent: Boolean

    var termsAccepted: Boolean
        get() = isTermsAcceptedPersistent
        set(value) {
            isTermsAcceptedPersistent = value
        }

    /** Sign-in authorities waiting on the terms; none are queued in this app. */
    val termsAuthorities: List<String>
        get() = emptyList()
}
