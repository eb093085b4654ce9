/*
 * Keeps content-API locale state: optional languages, default and current locale, plus a
 * change-notification subject.
 */
package unnamed

import java.util.Locale

class ApiLocaleRepository(
    val apiService: ContentApi,
) : LocaleRepository {
    var languages: List<String>? = null
    var defaultLocale: Locale = Locale.getDefault()
    var locale: Locale = Locale.getDefault()
    val subject = LocaleChangeSubject.create<Unit>()
}
