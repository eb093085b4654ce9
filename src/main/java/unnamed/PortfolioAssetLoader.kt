package unnamed

import com.zalveria.android.feature.portfolio.TargetAssetDto
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Turns the server's target assets into the selection's assets; an entry without a code is
 * skipped and one without a name is named by its code.
 */
class PortfolioAssetLoader(
    private val viewModel: TargetAssetViewModel,
    private val kind: Int,
) : Function<List<TargetAssetDto>, SingleSource<List<Asset>>> {

    override fun apply(assets: List<TargetAssetDto>): SingleSource<List<Asset>> =
        Single.fromCallable { assets.mapNotNull { dto -> dto.code?.let { Asset(id = it, name = dto.name ?: it, contract = null) } } }
}
