package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.entities.IndicatorCategory

/**
 * The indicator categories that are pro (IndicatorAccessPresenter.checkIndicatorCategories,
 * LayoutMapper.mapLayout): the remote settings' "indPro", a JSON list of categories named as the
 * indicator descriptions name them (`["indB","indC"]`). An indicator of another category is open to
 * every user; with no value set, none is pro.
 */
class IndicatorProCategoriesRepository(
    private val remoteConfig: RemoteConfigSource,
    moshi: Moshi,
) {

    private val adapter: JsonAdapter<List<IndicatorCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IndicatorCategory::class.java))

    /** Waits for the remote settings' first fetch. */
    fun getProCategories(): List<IndicatorCategory> {
        val value = remoteConfig.fetchRemoteValue(remoteConfig.indProKey).blockingGet()
        return if (value.isEmpty()) emptyList() else adapter.fromJson(value).orEmpty()
    }
}
