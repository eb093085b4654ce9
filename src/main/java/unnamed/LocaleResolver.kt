/*
 * Normalizes locales and picks application and system locales. Application locales come from the
 * platform LocaleManager on API 33 and later, and from AppCompatDelegate below that. The system
 * locale is chosen from the system locale list or the runtime configuration, then passed through
 * resolveLocale. resolveLocale and parseLanguageTags clean up tag casing, and for a bare language
 * code they add a default region, plus a script for some languages, taken from getDefaultCountry
 * and latinScriptLanguages. The object keeps no mutable state, so calls can come in any order.
 */
package unnamed

import android.app.Application
import android.app.LocaleManager
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleResolver {

    /**
     * Any locale other than ROOT is round-tripped through parseLanguageTags, and the input is
     * returned if nothing comes back. For example, Locale("en") gives the tag "en", which gains
     * the default region and becomes "en-US".
     */
    fun resolveLocale(locale: Locale): Locale =
        if (locale == Locale.ROOT) locale else parseLanguageTags(locale.toLanguageTag())[0] ?: locale

    fun getApplicationLocales(application: Application): LocaleListCompat {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // If the system service is unavailable, an empty locale list is wrapped instead of
                // returning null.
                val localeManager = application.getSystemService(LocaleManager::class.java)
                LocaleListCompat.wrap(localeManager?.applicationLocales ?: LocaleList.getEmptyLocaleList())
            }

            else -> {
                AppCompatDelegate.getApplicationLocales()
            }
        }
    }

    fun getSystemLocale(context: Application): Locale {
        val systemLocales = LocaleManagerCompat.getSystemLocales(context)
        // Takes the first locale of the system Resources configuration, or the JVM default when
        // that list is empty.
        val systemRuntimeLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: Locale.getDefault()
        var finalLocale = systemRuntimeLocale

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Ищем первую локаль, которая не null и не пустая
            val firstValid = (0 until systemLocales.size())
                .map { systemLocales[it] }
                .firstOrNull { it != null && it.language.isNotEmpty() }

            // A valid entry from the system locale list wins over the runtime configuration
            // locale, which is kept unless its language is empty.
            if (firstValid != null) {
                finalLocale = firstValid
            } else if (systemRuntimeLocale.language.isEmpty()) {
                finalLocale = Locale.getDefault()
            }
        } else {
            if (systemRuntimeLocale.language.isEmpty()) {
                finalLocale = Locale.getDefault()
            }
        }

        // Normalizing here means a bare system language such as "de" is reported as "de-DE".
        return resolveLocale(finalLocale)
    }

    /**
     * Each non-empty input tag becomes one locale, and the results are joined with commas into one
     * list. For example, "zh_hant_tw" becomes "zh-hant-tw", then the parts zh, hant and tw, then
     * "zh-Hant-TW".
     */
    fun parseLanguageTags(vararg languageTags: String): LocaleListCompat =
        languageTags
            .asSequence()
            .map { raw ->
                raw.replace('_', '-').trim()
            }
            .filter {
                it.isNotEmpty()
            }
            .map { raw ->
                val parts = raw.split('-').filter(String::isNotBlank)
                // A tag made only of separators, such as "--", is kept as is in lowercase.
                if (parts.isEmpty()) return@map raw.lowercase()

                parts.mapIndexed { index, part ->
                    when {
                        index == 0 -> part.lowercase()
                        // The first subtag is the language, four-letter subtags are cased as
                        // scripts, and two- or three-letter ones are uppercased as regions. Longer
                        // subtags, such as variants, are left unchanged.
                        part.length == 4 -> part.lowercase().replaceFirstChar { it.titlecase(Locale.ROOT) }
                        part.length == 2 || part.length == 3 -> part.uppercase()
                        else -> part
                    }
                }.joinToString("-")
            }
            .map { localeName ->
                if (localeName.contains('-')) {
                    // Tags that already carry a subtag get no default region or script, so
                    // "zh-Hant" keeps no region.
                    Locale.forLanguageTag(localeName)
                } else {
                    val locale = Locale(localeName.lowercase())

                    val language = locale.language.lowercase()
                    val country = locale.country.uppercase()
                    val script = locale.script

                    if (country.isEmpty() && script.isEmpty()) {
                        when {
                            // Китайский по умолчанию — упрощённое письмо, регион CN
                            language == "zh" -> {
                                // A bare "zh" becomes "zh-Hans-CN".
                                Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("CN").build()
                            }
                            // Сербский, Азербайджанский и Узбекский используют либо кириллицу, либо латиницу.
                            // На языковом уровне невозможно определить их страну/скрипт, поэтому выбираем 'Latn'
                            // и страну по умолчанию для языка.
                            language in latinScriptLanguages -> {
                                // The region comes from the availability scan and may be empty, in
                                // which case no region is set.
                                Locale.Builder()
                                    .setLanguage(language)
                                    .setScript("Latn")
                                    .setRegion(getDefaultCountry(language))
                                    .build()
                            }
                            // По умолчанию устанавливаем регион по умолчанию, если это возможно.
                            else -> {
                                val defaultCountry = getDefaultCountry(language)
                                // A language that is not in the table and has no available locale
                                // stays bare, for example Locale(language) with no country.
                                if (defaultCountry.isNotEmpty()) {
                                    Locale(language, defaultCountry)
                                } else {
                                    Locale(language)
                                }
                            }
                        }
                    } else {
                        // Если заданы регион или скрипт, конструируем Locale с помощью Locale.Builder,
                        // используя оригинальные поля script и region.
                        Locale.Builder().apply {
                            setLanguage(language)
                            if (script.isNotEmpty()) setScript(script)
                            if (country.isNotEmpty()) setRegion(country)
                        }.build()
                    }
                }
            }
            .map(Locale::toLanguageTag)
            .joinToString(",")
            .let(LocaleListCompat::forLanguageTags)

    fun getDefaultCountry(language: String): String {
        // The table below is used first. For other languages, the first ISO country with an
        // available locale for the language is chosen. Because the scan is alphabetical, the
        // result may not be the main country.
        return run {
            // Keys are matched case-sensitively, and callers here always pass lowercase languages.
            when (language) {
                "en" -> "US"
                "it" -> "IT"
                "fr" -> "FR"
                "es" -> "ES"
                "de" -> "DE"
                "ar" -> "EG"
                "bg" -> "BG"
                "bn" -> "BD"
                "cs" -> "CZ"
                "el" -> "GR"
                "pt" -> "PT"
                "hi" -> "IN"
                "ja" -> "JP"
                "ko" -> "KR"
                "nl" -> "NL"
                "no", "nb", "nn" -> "NO"
                "fa" -> "IR"
                "pl" -> "PL"
                "ro" -> "RO"
                "sv" -> "SE"
                "fi" -> "FI"
                "uk" -> "UA"
                "tr" -> "TR"
                else -> Locale.getISOCountries().firstOrNull { country ->
                    Locale.getAvailableLocales().any { it.language == language && it.country == country }
                } ?: ""
            }
        }
    }

    /**
     * Only bare codes, those without a region or script, from this set get the Latn script in
     * parseLanguageTags.
     */
    val latinScriptLanguages = setOf(
        "sr",
        "az",
        "uz",
    )
}
