/*
 * Registration result for a failure, carrying a detail string.
 */
package unnamed

data class RegistrationFailed constructor(val detail: String) :
    RegistrationResult() {
}
