package unnamed

/** Why a purchase flow ended without purchases (Play Billing response codes 1, 4, 7, other). */
enum class BillingError {
    UserCanceled,
    ItemUnavailable,
    ItemAlreadyOwned,
    Unknown,
}
