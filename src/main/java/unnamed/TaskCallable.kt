/*
 * Runs one of nine deferred tasks chosen by kind, each reading its inputs from three untyped
 * fields: a blocking cache reload, chart bar loading, currency conversion of range filters, user
 * chart data loading, executor submission, help-center locale fetching, two delegations to library
 * helpers, and signing a Solana transaction. Both constructors only store values, and call does
 * all the work. Inputs are therefore cast only when call runs, and a wrong type for the chosen
 * kind fails there with ClassCastException.
 */
package unnamed

import androidx.work.impl.Processor
import com.google.common.cache.CacheLoader
import com.google.common.util.concurrent.SimpleTimeLimiter
import com.zalveria.android.feature.discover.coin.list.data.entity.ConvertValuesRequestDto
import com.zalveria.android.feature.discover.coin.list.data.entity.ConvertValuesResponseDto
import com.zalveria.android.feature.help.data.model.HelpCenterLocaleDto
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.util.Sign
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.extensions.retryOnceIf
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

class TaskCallable : Callable<Any?> {
    /**
     * Selects the branch in call; any value other than 0 to 7 takes the signing branch.
     */
    @JvmField val kind: Int
    /**
     * The meaning and type of first, second and third depend entirely on kind.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    // The price argument is accepted but not used.
    constructor(
        first: WalletRepository?,
        price: PriceValue?,
        second: CurrencyCode?,
        third: CurrencyCode?
    ) {
        // Fixed to 8, which falls to the else branch of call, so this constructor always produces
        // a signing task.
        kind = 8

        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * General constructor; the caller must pass objects matching the casts of the branch that kind
     * selects.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind

        this.first = first
        this.second = second
        this.third = third
    }

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val cacheLoader = first as CacheLoader<Any?, Any?>
                val key = second
                val oldValue = third

                // Blocks the calling thread on the future returned by reload; a failed reload
                // surfaces from get as ExecutionException.
                return cacheLoader.reload(key, oldValue).get()
            }

            1 -> {
                val order = first as OrderModel
                val instrumentId = second as InstrumentId
                val viewModel = third as ChartTimeframeViewModel
                val barCount = order.barCount
                // Describes close-price OHLC bars for the instrument in the order's timeframe; the
                // same description is the cache key below and is handed to the combining lambda.
                val description = GraphDataDescription(
                    instrumentId,
                    order.timeframe,
                    BarType.Ohlc,
                    GraphType.Close,
                )
                val scope = MoshiAdapters.instance().scopeRegistry.rootScope
                // The BarsCache is resolved from the root scope, keyed by the description, and
                // asked for as many bars as the order specifies.
                val barsCacheClass = ComposeNodeHelper.getKClass(
                    ReflectionHolder.factory,
                    BarsCache::class.java,
                    scope,
                    "clazz"
                )
                val bars = (scope.get(
                    ActivityExtensions.keyOf(description, emptySet()),
                    null,
                    barsCacheClass
                ) as BarsCache).getBars(barCount)

                val instrument = viewModel.instrumentRepository.getInstrument(instrumentId)

                // Both the bars and the instrument must succeed; a failure of either fails the
                // zipped Single.
                return Single.zip(
                    bars,
                    instrument,
                    ValueMapper(
                        LambdaDispatcher7(viewModel, order, description, 5)
                        , 25
                    )
                )
            }

            2 -> {
                val filters = first as List<Pair<*, *>>
                val repository = second as CategoryRepository
                val targetCurrency = third as Currency

                // Range filters in another currency have to be converted, the rest is kept as is.
                val (passed, result) = filters.partition {
                    val filter = it.second as Filter?
                    filter is CurrencyRangeFilter && filter.currency != targetCurrency
                }

                // When no filter needs conversion, the kept filters are returned at once and no
                // request is made.
                if (passed.isEmpty()) {
                    return Single.just(result)
                }

                // Holds two flags per converted filter, at 2*index for the from bound and
                // 2*index+1 for the to bound, while values holds only the bounds that are present.
                // For example, filters A(from 10, to null) and B(from null, to 50) give flags
                // [true, false, false, true] and values [10, 50].
                val isFromPricePresented = mutableListOf<Boolean>()
                val values = mutableListOf<ConvertValuesRequestDto.Value>()

                passed.forEachIndexed { index, (_, filter) ->
                    val rangeFilter = filter as CurrencyRangeFilter
                    // At this point the list size is exactly index*2, so these indexed adds always
                    // append.
                    isFromPricePresented.add(index * 2, rangeFilter.fromValue != null)
                    rangeFilter.fromValue?.let {
                        values.add(
                            ConvertValuesRequestDto.Value(
                                rangeFilter.currency.code,
                                it
                            )
                        )
                    }

                    isFromPricePresented.add(index * 2 + 1, (rangeFilter.toValue != null))
                    rangeFilter.toValue?.let {
                        values.add(
                            ConvertValuesRequestDto.Value(
                                rangeFilter.currency.code,
                                it
                            )
                        )
                    }
                }

                // One request converts every present bound to the target currency, each tagged
                // with its own source currency code.
                val obs: Single<ConvertValuesResponseDto> = repository.api.convertMultiple(
                    ConvertValuesRequestDto(
                        targetCurrency.code,
                        values
                    )
                )

                // The mapper receives the flags, the kept filters and the filters being converted,
                // together with the target currency, to process the response.
                val mapper = ConvertedFiltersLambda(isFromPricePresented, result, passed, targetCurrency, 13)

                return MappedSingle(obs, RxFunctionAdapter(mapper, 20), 1)
            }

            3 -> {
                val user = first as UserModel
                val chartDataState = second as ChartDataState?
                val appState = third as AppState

                val userDataLazy = appState.userDataLazy

                val sessionId: UUID = user.sessionId

                // Cached chart data is reused only when it belongs to the current user session;
                // otherwise all three sources are loaded again.
                if (chartDataState != null && sessionId == chartDataState.sessionId) {
                    return Single.just(chartDataState)
                }

                // Both requests resolve the same lazy provider; each is retried once when its
                // predicate matches, and its error is passed to a handler without being swallowed.
                val primaryRepository = (userDataLazy as LazyProvider<*>).value as UserDataRepository
                val primaryRequest = primaryRepository.api().requestFirst()
                val primaryMapper = RepositoryLambda(primaryRepository, 4)
                val primarySource = SingleHelpers
                    .flatMap(primaryRequest, FlatMapAdapter(primaryMapper, 0), "flatMap(...)")
                    .retryOnceIf(StaticLambdas.firstRetryPredicate)
                val primaryErrorHandler = StaticLambdas.firstErrorHandler
                val primaryErrorConsumer = ErrorConsumerAdapter(primaryErrorHandler, 0)
                val primary = SingleHelpers.doOnError(primarySource, primaryErrorConsumer, "doOnError(...)")

                val secondaryRepository = (userDataLazy as LazyProvider<*>).value as UserDataRepository
                val secondaryRequest = secondaryRepository.api().requestSecond()
                val secondaryMapper = RepositoryLambda(secondaryRepository, 2)
                val secondarySource = SingleHelpers
                    .flatMap(secondaryRequest, FlatMapAdapter(secondaryMapper, 0), "flatMap(...)")
                    .retryOnceIf(StaticLambdas.secondRetryPredicate)
                val secondary = SingleHelpers.doOnError(
                    secondarySource,
                    SingleHelpers.errorConsumer(StaticLambdas.secondErrorHandler, secondarySource),
                    "doOnError(...)"
                )

                val indicatorsCache =
                    ((appState.indicatorsLazy as LazyProvider<*>).value as IndicatorsRepository).indicatorsCache
                val indicatorsMapper = StatelessLambda(27)
                val indicators = MappedSingle(indicatorsCache, RxMapperAdapter(indicatorsMapper, 17), 1)

                // All three sources must succeed for the zipped result, which is combined with the
                // app state.
                return Single.zip(
                    primary,
                    secondary,
                    indicators,
                    BiFunction2(appState, 27)
                )
            }

            4 -> {
                val tf = first as DelegatingScheduledExecutor

                val task = second as Callable<*>

                // Returns the future from the delegate executor, which runs the task wrapped
                // together with the third field.
                return tf.delegate.submit(
                    MultiCaseRunnable(
                        24,
                        task,
                        third as BiFunction2
                    )
                )
            }

            5 -> {
                val locale = first as Locale
                val h = second as ApiLocaleRepository
                val function = third as Function1<*, *>

                locale == getLocale()

                // Locales are fetched from the API each time, and the response is passed through
                // the supplied function.
                val locales: Single<List<HelpCenterLocaleDto>> = h.apiService.getLocales()

                return MappedSingle(locales, RxMapperAdapter(FunctionLambda(function, 18), 2), 0)
            }

            6 -> {
                val processor = first as Processor
                val tags = second as ArrayList<String>
                val workSpecId = third as String

                return Processor.a(processor, tags, workSpecId)
            }

            7 -> {
                val method = first as Method

                return SimpleTimeLimiter.b(second, method, third as Array<Any?>)
            }

            else -> {
                val repository = first as WalletRepository
                val w = second as CurrencyCode
                val transaction = third as CurrencyCode

                // Signs the transaction with the stored Solana private key.
                val privateKey = requireNotNull(repository.secureStorage.getBytes("PrivateKey_SOLANA"))
                val empty = CurrencyCode.EMPTY
                val publicKey = w.toByteArray()
                val transactionBytes = transaction.toByteArray()

                // Only the transaction bytes are signed, and the signature is returned
                // Base58-encoded as a string.
                return Base58.toBase58(
                    Sign.signMessageGetSignature(privateKey, transactionBytes)
                )
            }
        }
    }
}
