package unnamed

/** Why a feature is closed to the user: a plan limit reached, Pro needed, or 2FA needed. */
enum class RestrictionType {
    Limit,
    Pro,
    Tfa,
}
