package unnamed

/** The paywall experiment's cohort, by its wire value ("cohort_a", "cohort_b"). */
enum class PaywallCohort { CohortA, CohortB }
