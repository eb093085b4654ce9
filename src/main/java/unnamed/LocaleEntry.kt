package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R
import java.util.Locale

/**
 * The languages the app offers in its language settings: those of res/xml/locales_config.xml,
 * each with the string that names it.
 */
enum class LocaleEntry(val locale: Locale, @StringRes val languageNameRes: Int) {
    EnglishUS(Locale.US, R.string.language_english);

    companion object {
        val all: List<LocaleEntry> = entries

        /** The entry of the same language and country, else the first of the same language. */
        fun findLocaleEntry(locale: Locale): LocaleEntry? =
            all.find { it.locale.language == locale.language && it.locale.country == locale.country }
                ?: all.find { it.locale.language == locale.language }
    }
}
