package unnamed

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * A limit the paywall shows as a count on the user's plan and on the next one, e.g. alerts, shapes
 * or tickers. [count] is the current plan's amount, [secondCount] the next plan's.
 */
interface ResourceLimit : LimitState {
    fun count(): Int

    fun secondCount(): Int

    @PluralsRes fun pluralRes(): Int

    @PluralsRes fun secondPluralRes(): Int

    /** The message of the sign-in paywall. */
    @StringRes fun messageRes(): Int

    /** The message of the upgrade paywall. */
    @StringRes fun proMessageRes(): Int

    /** The message shown when the top limit is reached. */
    @StringRes fun snackbarRes(): Int
}

/**
 * A count limit (e.g. advanced alerts): [current] on the user's plan, [next] on the next one.
 */
data class CountLimit(
    val current: Int,
    val next: Int,
    @PluralsRes val pluralRes: Int,
    @StringRes val freeMessageRes: Int,
    @StringRes val proMessageRes: Int,
    @PluralsRes val proPluralRes: Int,
    @StringRes val snackbarRes: Int,
    private val label: String,
) : LimitState {
    override fun getLabel(): String = label
}

/**
 * The limit of exchange accounts: [currentLimit] on the user's plan, [nextLimit] on the next one.
 * [requiresSignIn] asks for a sign-in only, without a plan comparison.
 */
data class CredentialsLimit(
    val currentLimit: Int,
    val nextLimit: Int,
    @PluralsRes val pluralRes: Int,
    @PluralsRes val proPluralRes: Int,
    @StringRes val freeMessageRes: Int,
    @StringRes val proMessageRes: Int,
    @StringRes val snackbarRes: Int,
    @StringRes val tfaMessageRes: Int,
    val requiresSignIn: Boolean,
) : LimitState {
    override fun getLabel(): String = "credentials"
}
