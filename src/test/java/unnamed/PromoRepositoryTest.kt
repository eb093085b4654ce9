/*
 * Wires PromoRepository through Koin with the content modules and a PromoSource that always
 * answers with one promo id in an English and a German copy. Promo configs are fed in through
 * FirebaseRemoteConfig.serve. Each load serves the configs, idles the main looper for the fetch,
 * calls preload, and reads titles from promos. The default locale picks the language, and tearDown
 * restores an English locale and the served config before the next test.
 */
package unnamed

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.feature.help.data.model.ContentDto
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.data.entity.PromoContentSource
import com.zalveria.android.feature.promo.data.entity.PromoDto
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The promos the start's gate offers on the main screen: which are due, in which language. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PromoRepositoryTest {

    /**
     * Each promo has one content source giving a summary body with Summary status; locale is set
     * after construction.
     */
    private fun promo(id: String, locale: String, title: String) = PromoDto(
        id, title, null, "subscribe", "https://app.example/pro",
        listOf(object : PromoContentSource {
            override fun getPromoBody() = PromoContent.PromoBody.PromoSummary(listOf("all indicators"), null, null)
            override fun getPromoInfo() = PromoStatus.Summary
        }),
    ).apply { this.locale = locale }

    /**
     * The id spring appears twice, so the only thing that decides which copy is offered is its
     * locale.
     */
    private val content = ContentDto(
        listOf(
            ContentDto.ContentDataDto(promo("spring", "en", "Spring sale"), null),
            ContentDto.ContentDataDto(promo("spring", "de", "Fruehlingsangebot"), null),
        ),
        null,
    )

    /**
     * Only the id and the android enabled flag vary; every config has intervalDays 3 and
     * contentType summary.
     */
    private fun config(id: String, android: Boolean) =
        """{"id":"$id","start":null,"end":null,"intervalDays":3,"excludeStatuses":[],""" +
            """"platforms":{"android":{"enabled":$android,"minBuild":0,"maxBuild":null}},"contentType":"summary"}"""

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                listOf(OkHttpQualifiers.okHttpModule, connectionModule, contentModule, contentStartModule) + module {
                    single { UserManager() }
                    single { RemoteConfigSource() }
                    single<PromoSource> {
                        object : PromoSource {
                            /**
                             * Both language arguments are ignored and both copies are returned, so
                             * the German test's result comes from the repository's own choice.
                             */
                            override fun loadPromos(language: String, fallbackLanguage: String) = Single.just(content)
                        }
                    }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        // The locale and the served config are reset so that one test's settings do not reach the
        // next.
        Locale.setDefault(Locale.ENGLISH)
        FirebaseRemoteConfig.getInstance().serveDataFile()
    }

    private fun load(configs: String): List<String> {
        // The configs are wrapped in a JSON array under the promoData key.
        FirebaseRemoteConfig.getInstance().serve(mapOf("promoData" to "[$configs]"))
        val repository = GlobalContext.get().get<PromoRepository>()
        // the remote config's first fetch completes on the main looper
        shadowOf(Looper.getMainLooper()).idle()
        // preload runs after the fetch, so the configs it reads are the ones just served.
        repository.preload()
        // test() reads what promos has emitted so far without waiting; no values means nothing was
        // offered.
        return repository.promos.test().values().map { it.content.title!! }
    }

    @Test
    fun duePromoIsOfferedOnceWithinItsInterval() {
        Locale.setDefault(Locale.ENGLISH)
        assertEquals(listOf("Spring sale"), load(config("spring", true)))

        // Marking spring as shown starts its three-day interval, so a preload right after it
        // offers nothing.
        GlobalContext.get().get<PromoRepository>().markShown("spring")
        val repository = GlobalContext.get().get<PromoRepository>()
        repository.preload()
        assertTrue(repository.promos.test().values().isEmpty())
    }

    @Test
    fun languageContentAndPlatformRules() {
        // the user's language first
        Locale.setDefault(Locale.GERMAN)
        // With German as the default locale, the German copy is chosen over the English one.
        assertEquals(listOf("Fruehlingsangebot"), load(config("spring", true)))
        // a config without content, or disabled on android, offers nothing
        val repository = GlobalContext.get().get<PromoRepository>()
        // summer has no content in the source, and spring is disabled for android, so neither is
        // offered.
        FirebaseRemoteConfig.getInstance().serve(
            mapOf("promoData" to "[${config("summer", true)},${config("spring", false)}]"),
        )
        repository.preload()
        assertTrue(repository.promos.test().values().isEmpty())
    }
}
