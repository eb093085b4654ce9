package unnamed

/** Billing period of a subscription offer. */
enum class BillingPeriod {
    Month,
    Year,
}
