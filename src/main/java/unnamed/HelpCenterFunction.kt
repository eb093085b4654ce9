/*
 * One function object performs five help-center steps, chosen by kind: queries for indicator and
 * api-keys articles, conversion of the indicator response into models, and storing of results in
 * the repository. The query and conversion steps return Rx values, while the storing steps return
 * Unit. Each branch casts the untyped argument to its own expected type, so a mismatched kind and
 * argument fails with ClassCastException.
 */
package unnamed

import com.zalveria.android.feature.help.data.model.GraphqlRequestDto
import com.zalveria.android.feature.help.data.model.HelpCenterResponseDto
import com.zalveria.android.feature.help.domain.entity.IndicatorHelpModel
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.extensions.patchedLanguage

class HelpCenterFunction : (Any?) -> Any? {
  @JvmField val kind: Int
  @JvmField val repository: ApiLocaleRepository

  constructor(repository: ApiLocaleRepository, kind: Int) {
    this.kind = kind

    this.repository = repository
  }

  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val language = p1 as String
        val api = repository.apiService
        // The [locale] placeholder is replaced by the given language string, and the query is
        // limited to the technical-analysis-and-indicators category with a pagination limit of -1.
        return api.queryArticles(
          GraphqlRequestDto(
            "query {helpCenterArticles(locale: \"[locale]\"filters: {help_center_category: {slug: { eq: \"technical-analysis-and-indicators\" }}}pagination: { limit:-1 }) {data {attributes {slug, subtitle, locale}}}}"
              .replace("[locale]", language)
          )
        )
      }

      // If the response's model, articles DTO or data list is null, the result is a Single failing
      // with NullPointerException rather than an empty list.
      1 -> {
        return (p1 as HelpCenterResponseDto)
          .model
          ?.helpCenterArticlesDto
          ?.data
          ?.mapNotNull { data ->
            val slug = data?.attributes?.slug
            val subtitle = data?.attributes?.subtitle
            // Unlike the api-keys branch, an item missing its slug or subtitle is dropped on its
            // own by mapNotNull, and the rest of the list is kept.
            data
              ?.takeIf { slug != null && subtitle != null }
              ?.let {
                // The link takes the article slug for [type] and the patched language of the
                // current device locale for [language], not the locale the query used.
                IndicatorHelpModel(
                  slug!!,
                  subtitle!!,
                  "https://trading-app.example/helpcenter/android/technical-analysis-and-indicators/[type]?lang=[language]"
                    .replace("[type]", it.attributes!!.slug!!)
                    .replace(
                      "[language]", getLocale().patchedLanguage()
                    ),
                )
              }
          }
          ?.let { Single.just(it) }
          ?: Single.error<List<IndicatorHelpModel>>(NullPointerException())
      }

      2 -> {
        val list = p1 as List<IndicatorHelpModel>
        val repository = repository
        repository.indicatorArticles = list
        // The stored locale is read from getLocale at storing time and sits next to the list it
        // belongs to.
        repository.indicatorArticlesLocale = getLocale()
        return Unit
      }

      3 -> {
        val language = p1 as String
        val api = repository.apiService
        // Same query shape as kind 0 but for the api-keys category, and only slugs are requested
        // because titles are derived from them.
        return api.queryArticles(
          GraphqlRequestDto(
            "query {helpCenterArticles(locale: \"[locale]\"filters: {help_center_category: {slug: { eq: \"api-keys\" }}}pagination: { limit:-1 }) {data {attributes {slug}}}}"
              .replace("[locale]", language)
          )
        )
      }

      else -> {
        val repository = repository
        // A missing item, attribute set or slug drops the whole list.
        val articles = (p1 as HelpCenterResponseDto)
          .model
          ?.helpCenterArticlesDto
          ?.data
          ?.let { data ->
            val result = ArrayList<HelpArticleLink>()
            for (item in data) {
              if (item == null) return@let null
              val attributes = item.attributes ?: return@let null
              val slugForLink = attributes.slug ?: return@let null
              // The title is the slug with hyphens turned into spaces; for example,
              // "create-new-key" becomes "create new key".
              val slugForTitle = slugForLink.replace('-', ' ')
              result.add(
                HelpArticleLink(
                  slugForTitle,
                  "https://trading-app.example/helpcenter/android/api-keys/[type]?lang=[language]"
                    .replace("[type]", item.attributes!!.slug!!)
                    .replace(
                      "[language]", getLocale().patchedLanguage()
                    ),
                )
              )
            }
            result
          }
        // The subject is fed only when the whole list was built, but the locale below is updated
        // even when nothing was emitted.
        if (articles != null) {
          repository.apiKeyArticlesSubject.onNext(articles)
        }
        repository.apiKeyArticlesLocale = getLocale()
        return Unit
      }
    }
  }
}
