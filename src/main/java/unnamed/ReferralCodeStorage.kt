package unnamed

/**
 * The referral code stored from a deep link, and whether sign-up should open once onboarding is done.
 */
interface ReferralCodeStorage {
    fun getCode(): String?

    var readyToApply: Boolean
}
