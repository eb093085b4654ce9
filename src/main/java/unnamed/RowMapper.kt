package unnamed

import io.reactivex.functions.Function

/** The assets whose code or name holds the query (the id is the asset code) (ignoring case); a blank query keeps them all. */
class RowMapper(
    private val viewModel: TargetAssetViewModel,
) : Function<Pair<String, List<Asset>>, List<Asset>> {

    override fun apply(input: Pair<String, List<Asset>>): List<Asset> {
        val (query, assets) = input
        val term = query.trim()
        if (term.isEmpty()) return assets
        return assets.filter { it.id.contains(term, ignoreCase = true) || it.name.contains(term, ignoreCase = true) }
    }
}
