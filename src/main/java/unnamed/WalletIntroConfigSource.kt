package unnamed

import android.content.Context
import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.wallet.presentation.model.WalletIntroItem
import com.zalveria.android.util.extensions.preloadImage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The wallet intro's pages from the remote settings (the "walletIntro" key, a JSON list), written
 * from its callers: KoinDefinitionLambda case 10 makes it, WalletIntroViewModel reads [configFlow].
 */
class WalletIntroConfigSource(
    val context: Context,
    moshi: Moshi,
    private val remoteConfig: RemoteConfigSource,
) {

    val listAdapter: Lazy<JsonAdapter<List<WalletIntroItem>>> =
        lazy { moshi.adapter(Types.newParameterizedType(List::class.java, WalletIntroItem::class.java)) }

    /** The pages, each page's image preloaded first (LambdaDispatcher4 case 12). */
    val configFlow: Single<List<WalletIntroItem>>
        get() = remoteConfig.fetchRemoteValue(remoteConfig.walletIntroKey).map(::parse).flatMap { list ->
            Completable.merge(list.mapNotNull { item -> item.platformUrl?.let { context.preloadImage(it).subscribeOn(Schedulers.io()) } })
                .andThen(Single.just(list))
        }

    /** Both a JSON null and a parse failure give an empty list (ErrorClickHandler case 7). */
    private fun parse(json: String): List<WalletIntroItem> = try {
        listAdapter.value.fromJson(json) ?: emptyList()
    } catch (e: Exception) {
        Log.w("WalletIntroConfigSource", e)
        emptyList()
    }
}
