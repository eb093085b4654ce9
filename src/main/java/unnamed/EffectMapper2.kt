/*
 * Turns one effect value into a result or an asynchronous chain, picking the branch by the kind
 * fixed at construction and reading every collaborator from the shared RepositoryBundle. Kinds 1
 * to 4 build chains that load an exchange with its accounts, create an account, find a help link,
 * or read metadata. Kind 1 maps its zipped pair through a new EffectMapper2 of kind 5, which falls
 * to the else branch and builds ExchangeLoaded synchronously.
 */
package unnamed

import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.extensions.hasTextValue

class EffectMapper2(
    private val host: RepositoryBundle,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every branch casts its input unchecked, so a value of the wrong type for the configured kind
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            value as StandardInstance
            // Kind 0 uses the input only for the cast and returns the clipboard manager's
            // hasTextValue result.
            ClipboardState(host.clipboardManager.hasTextValue())
        }

        1 -> {
            val effect = value as LoadExchangeEffect
            val id = effect.exchangeId
            // The casts tie this branch to the concrete repository classes, so a different
            // implementation in the bundle fails at runtime.
            val exchange = (host.exchangeRepository as ExchangeRepositoryImpl)
                .fetchForExchange(id)
                .toSingle()
            val accounts = (host.accountRepository as AccountRepositoryImpl)
                .loadAccounts()
                .singleSuccess()
            // The exchange comes first in the Pair, matching the destructuring in the else branch.
            val zipped = AsyncSingle.zip(exchange, accounts, PairFunctions.TO_PAIR)
            // Kind 5 matches none of the listed kinds 0 to 4, so the pair is handled by the else
            // branch of a new mapper.
            FallbackSingle(
                MappedSingle(zipped, FunctionAdapter(EffectMapper2(host, 5), 5), 1),
                ErrorValueSupplier(0),
                null,
            )
        }

        2 -> {
            val effect = value as CreateAccountEffect
            val created = (host.accountRepository as AccountRepositoryImpl)
                .createAccount(effect.exchangeId, effect.name, effect.color, effect.fields, false, null)
            val withResult = MappedSingle(created, FunctionAdapter(SwitchLambda4(10, host, effect), 8), 0)
            FallbackSingle(
                MappedSingle(withResult, FunctionAdapter(ResultMapper(6), 9), 1),
                ErrorValueSupplier(1),
                null,
            )
        }

        3 -> {
            val effect = value as LoadHelpLinkEffect
            val id = effect.exchangeId
            val repository = host.helpCenterRepository as ApiLocaleRepository
            // Articles from the repository stream are mapped, and only the first value is taken.
            val articles = MappedStream(repository.articles, HelpFunctionAdapter(HelpFunctions(5), 3), 2)
                .firstOrError()
            // Unlike kinds 1, 2 and 4, this chain has no FallbackSingle and ends as a stream.
            MappedMaybe(
                FlatMappedMaybe(2, articles, HelpFunctionAdapter(RequestBody2(id, 0), 4)),
                FunctionAdapter(ResultMapper(5), 6),
                1,
            ).toStream()
        }

        4 -> {
            val effect = value as LoadMetaEffect
            val exchange = effect.exchangeId
            // The metadata source is filtered with a function built from this exchange id, and the
            // first matching value is taken.
            val meta = FilteredStream(
                host.metaRepository.source,
                MetaFunctionAdapter(DispatchingFunction12(exchange, 14), 2),
                3,
            ).firstOrError()
            val mapped = MappedSingle(meta, FunctionAdapter(ResultMapper(7), 10), 1)
            EmptyResult
            FallbackSingle(
                MappedSingle(mapped, ErrorValueSupplier(2), 1),
                ErrorValueSupplier(3),
                null,
            )
        }

        else -> {
            // This unchecked cast expects the Pair produced by the zip in kind 1.
            val (exchange, pairs) = value as Pair<Exchange, List<*>>
            val exchangeId = exchange.id
            val repo = host.helpCenterRepository as ApiLocaleRepository
            // The help link is only looked up while the cached articles match the current locale.
            val link = (repo
                .takeIf { it.defaultLocale == getLocale() }
                ?.articles
                ?.currentValue() as List<HelpArticle>?)
                ?.firstOrNull { it.exchangeId.equals(exchangeId, ignoreCase = true) }
                ?.link
            // The link is null when the locale differs, the articles are absent, or no article's
            // exchange id matches case-insensitively.
            ExchangeLoaded(exchange, pairs, link)
        }
    }
}
