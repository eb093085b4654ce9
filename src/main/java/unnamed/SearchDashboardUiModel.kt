package unnamed

/**
 * Featured instruments are grouped by exchange label; the key may be null.
 */
data class SearchDashboardUiModel(
    val popular: List<TrendingPair>,
    val featured: List<Instrument>,
    val exchangeGroups: Map<TTStringResource?, List<Instrument>>
)
