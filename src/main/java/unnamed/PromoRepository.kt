package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.help.data.model.ContentDto
import com.zalveria.android.feature.promo.data.entity.PromoConfig
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.data.entity.PromoDto
import com.zalveria.android.feature.promo.data.entity.PromoModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The promos the main screen offers. Their configs come from the remote config (promoData), their
 * texts and images from [promoSource] in the user's language, else English. A promo is due
 * (queued) when its config is enabled for the user and it was never shown, or more than its
 * interval has passed since it was.
 */
class PromoRepository(
    context: Context,
    private val remoteConfig: RemoteConfigSource,
    private val userManager: UserManager,
    private val promoSource: PromoSource?,
    moshi: Moshi,
) {
    val configAdapter: Lazy<JsonAdapter<List<PromoConfig>>> = lazy {
        moshi.adapter(Types.newParameterizedType(List::class.java, PromoConfig::class.java))
    }

    val preferences: SharedPreferences = context.getSharedPreferences("promo_shown", Context.MODE_PRIVATE)

    private val promosRelay = BehaviorSubject.create<List<PromoModel>>()

    /** Each due promo of the last load. */
    val promos: Observable<PromoModel> = promosRelay.flatMapIterable { list -> list.filter { it.isQueued } }

    /** Loads the promos; a failed load publishes none. Blocks, so it runs off the main thread. */
    fun preload() {
        val models = try {
            load()
        } catch (e: Exception) {
            Timber.d(e)
            emptyList()
        }
        promosRelay.onNext(models)
    }

    fun markShown(promoId: String) {
        preferences.edit { putLong("promo_shown_timestamp_$promoId", System.currentTimeMillis()) }
    }

    private fun load(): List<PromoModel> {
        val configs = remoteConfig.fetchRemoteValue(remoteConfig.promoDataKey).blockingGet()
            .takeIf { it.isNotBlank() }
            ?.let { configAdapter.value.fromJson(it) }
            .orEmpty()
        // Without configs there is nothing to offer, so the content is not fetched.
        if (configs.isEmpty() || promoSource == null) return emptyList()
        val language = Locale.getDefault().language
        val content = promoSource.loadPromos(language, Locale.ENGLISH.language).blockingGet()
        val statuses = (userManager.userSubject.value?.data as? com.zalveria.android.feature.user.core.domain.entity.UserModel)
            ?.status.orEmpty()
        return configs.mapNotNull { config ->
            val promoContent = contentOf(config, content, language) ?: return@mapNotNull null
            if (!config.isEnabled(statuses)) return@mapNotNull null
            PromoModel(promoContent, config, isDue(config))
        }
    }

    /**
     * The content of the config's promo with a body of the config's type, in [language] else
     * English; null when there is none or it lacks an action or url.
     */
    private fun contentOf(config: PromoConfig, content: ContentDto<PromoDto>, language: String): PromoContent? {
        val candidates = content.data.orEmpty().mapNotNull { it.attributes }.filter { dto ->
            dto.promoId == config.id && dto.body?.any { it.promoInfo == config.bodyType } == true
        }
        val dto = candidates.firstOrNull { it.locale == language }
            ?: candidates.firstOrNull { it.locale == Locale.ENGLISH.language }
            ?: return null
        val body = dto.body?.first { it.promoInfo == config.bodyType }?.promoBody ?: return null
        return PromoContent(config.id, dto.imageUrl, dto.title, body, dto.action ?: return null, dto.url ?: return null)
    }

    /**
     * Never shown is due. After that it is due only when intervalDays is positive and more than
     * that many days have passed; 0 or less means it is shown once.
     */
    private fun isDue(config: PromoConfig): Boolean {
        val shownAt = preferences.getLong("promo_shown_timestamp_${config.id}", 0L)
        if (shownAt == 0L) return true
        val elapsed = System.currentTimeMillis() - shownAt + 1L
        return config.intervalDays > 0L && elapsed > TimeUnit.DAYS.toMillis(config.intervalDays)
    }
}
