package unnamed

internal data class IndicatorsUiModel(
    val indicators: List<IndicatorToAdd>,
    val limit: Int,
    val nextLimit: Int,
    val userPlan: UserStatus,
    val indicatorCategories: List<IndicatorCategoryToAdd>,
    val indicatorTrials: LinkedHashMap<String, Boolean>
) {
    /**
     * Only the Pro and Ultra plans count as premium; every other plan does not.
     */
    val isPremium = userPlan == UserStatus.Pro || userPlan == UserStatus.Ultra
}
