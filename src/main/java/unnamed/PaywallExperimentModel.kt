/*
 * Holds one paywall experiment's cohort, dates, activity and trade figures as an immutable value.
 */
package unnamed

data class PaywallExperimentModel(
    val cohort: PaywallCohort,
    val state: String,
    val startDate: Long,
    val endDate: Long,
    val daysRemaining: Int,
    val activeDays: List<String>,
    val tradeVolumeUsd: Double,
    val hasAlerts: Boolean
)
