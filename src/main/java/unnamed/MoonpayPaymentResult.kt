package unnamed

/** The transactionStatus that the purchase page returns to the app. */
enum class MoonpayPaymentResult(val status: String) {
    COMPLETED("completed"),
    FAILED("failed"),
    PENDING("pending"),
}
