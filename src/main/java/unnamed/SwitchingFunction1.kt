/*
 * Lets one Function1 class act as many small, unrelated callbacks, choosing the body by the
 * integer given at construction. Each branch casts its untyped argument to the type it expects and
 * returns a value built from it, or Unit when the branch only has a side effect. Branches 1 and 2
 * work as a pair: branch 1 builds a second instance with id 2 and hands it to mapData. Branch 23
 * fills a Koin module with definitions whose factories are other numbered definition classes. Any
 * id without its own branch falls through to the last branch, which only checks that the argument
 * is a String.
 */
package unnamed

import androidx.compose.material3.internal.ChildSemanticsNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import com.zalveria.android.feature.discover.coin.details.data.FilterBoundariesDto
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.mapData
import com.zalveria.android.network.websocket.polling.event.ClientInfo
import com.zalveria.android.network.websocket.polling.event.ClientInfoRequest
import com.zalveria.android.util.Optional
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.toOptional
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import unnamed.ScopeRegistry
import org.mcsoxford.rss.RSSItem

/**
 * The id fixed at construction picks the one branch of invoke that every call runs, so an instance
 * never changes behaviour. The same argument gives different results under different ids, and the
 * id must match the argument type the caller will pass.
 */
class SwitchingFunction1(
    val switchingId: Int
) : Function1<Any?, Any?> {

    /**
     * Type checks rest entirely on the casts inside each branch. Passing an argument of the wrong
     * class throws ClassCastException at the first cast instead of returning a value. Generic
     * casts such as Resource<List<*>> check only the outer class.
     */
    override fun invoke(p1: Any?): Any? {
        val result = when (this.switchingId) {
            0 -> {
                val resource = p1 as Resource<List<*>>
                val data = resource.data
                // A missing payload becomes an empty list, so this branch never returns null. For
                // example, a resource with no data yields an empty list, while a resource holding
                // three items yields that same list.
                if (data == null) emptyList<Any?>() else data
            }
            1 -> {
                val resourceList = p1 as Resource<ChartLayout>
                // The layout-to-summary conversion lives in branch 2, so this branch only supplies
                // that instance as the mapper to mapData.
                val mapper = SwitchingFunction1(2)
                mapData(resourceList, mapper)
            }
            2 -> {
                val layout = p1 as ChartLayout
                // Only four values reach the summary: the id, the timeframe from the settings, the
                // bar type taken from the settings' type, and the indicators. Every other part of
                // the layout is dropped here.
                val summary = ChartLayoutSummary(
                    layout.id,
                    layout.settings.timeframe,
                    layout.settings.type.barType,
                    layout.indicators
                )
                summary
            }
            3 -> {
                val state1 = p1 as Resource<*>
                // This returns true only for a Success; Loading and any other Resource subtype
                // give false.
                state1 is Success<*>
            }
            // Branches 4 through 10 do no work of their own. Each one casts and forwards the
            // argument to a helper in the androidx packages and returns whatever that helper
            // returns.
            4 -> {
                val receiver6 = p1 as SemanticsPropertyReceiver
                androidx.compose.material3.internal.a(receiver6)
            }
            5 -> {
                val node2 = p1 as TraversableNode
                ChildSemanticsNode.b(node2)
            }
            6 -> {
                val receiver5 = p1 as SemanticsPropertyReceiver
                androidx.compose.material.f(receiver5)
            }
            7 -> {
                val receiver4 = p1 as SemanticsPropertyReceiver
                androidx.compose.material3.f(receiver4)
            }
            8 -> {
                val receiver3 = p1 as SemanticsPropertyReceiver
                androidx.compose.material3.p(receiver3)
            }
            9 -> {
                val receiver2 = p1 as SemanticsPropertyReceiver
                androidx.compose.material.j(receiver2)
            }
            10 -> {
                val result2 = p1 as TextLayoutResult
                androidx.compose.foundation.text.a(result2)
            }
            11 -> {
                val str1 = p1 as String
                // The string is passed to StringFormatterKt.format unchanged, and its result is
                // returned as is.
                StringFormatterKt.format(str1)
            }
            12 -> {
                val appId = p1 as String
                // Language and region come from the locale returned by getLocale, and the time
                // zone ID comes from the JVM default time zone. All three are read at the moment
                // of the call, so a later settings change shows up only in requests built
                // afterwards.
                val locale = getLocale()
                // The remaining fields keep their default values
                val clientInfo = ClientInfo(
                    language = locale.getLanguage(),
                    region = locale.getCountry(),
                    timeZone = TimeZone.getDefault().getID(),
                    deviceId = appId
                )
                // The argument becomes the device id, so a caller must pass the value meant for
                // that field.
                val request = ClientInfoRequest(clientInfo)
                // responseId is set after construction and is the same fixed string for every
                // request this branch builds.
                request.responseId = "client_info"
                request
            }
            13 -> {
                val subsBar = p1 as SubsBarModel
                // createFrom receives the model together with an empty map, so whatever that map
                // supplies starts out empty in the result.
                SubsBarModel.createFrom(subsBar, emptyMap())
            }
            14 -> {
                val currency = p1 as Currency
                // Branches 14 through 17 wrap their argument in a matching event object without
                // looking at or changing it.
                OnCurrencyChanged(currency)
            }
            15 -> {
                val sortOption = p1 as CoinSortOption
                SortOptionChanged(sortOption)
            }
            16 -> {
                val list1 = p1 as List<CoinRowData>
                CoinListChanged(list1)
            }
            17 -> {
                val filter1 = p1 as ChangeFilter
                FilterChanged(filter1)
            }
            18 -> {
                val desc2 = p1 as GroupDescription
                // The description is wrapped with toOptional, so later steps receive an Optional
                // rather than the bare value.
                desc2.toOptional()
            }
            19 -> {
                val list4 = p1 as CoinListModel
                // copy keeps every other field of the model and swaps in a fresh Loading for the
                // coins state. Branch 20 does the same for the groups state.
                list4.copy(coinsState = Loading())
            }
            20 -> {
                val list3 = p1 as CoinListModel
                list3.copy(groupsState = Loading())
            }
            21 -> {
                val queryModel = p1 as Optional<Filter>
                // Empty values are emitted at once, others after a short delay
                if (queryModel is Optional.Empty) {
                    at6.t(queryModel)
                } else {
                    // Both arms start from the same at6.t call, so the result has one type
                    // whatever the branch. Only the non-empty arm adds the 300 millisecond call.
                    at6.t(queryModel).n(300L, TimeUnit.MILLISECONDS)
                }
            }
            22 -> {
                val throwable = p1 as Throwable
                // The throwable is only logged with a fixed message, and this branch returns Unit,
                // so nothing is rethrown to the caller.
                w3a.a.e(throwable, "Unexpected error in orderForm")
                Unit
            }
            23 -> {
                // Registers the discover feature's Koin definitions
                val m = p1 as Module
                // Every definition below is registered in this root scope with an empty list of
                // secondary types. Only ApiService also carries a qualifier. Kind.Factory makes
                // Koin build a new instance on each request, while the Kind.Singleton entries
                // share one instance.
                val root = ScopeRegistry.rootScopeQualifier

                run {
                    // DiscoverBeanDefinitions(24) builds the instance, so that class must keep id
                    // 24 mapped to a CoinListViewModel.
                    val definition4 = DiscoverBeanDefinitions(24)
                    val beanDefinition4 = BeanDefinition(
                        root,
                        CoinListViewModel::class,
                        null,
                        definition4,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition4))
                }

                run {
                    // This registration and the last two use CoinBeanDefinitions, and the rest use
                    // DiscoverBeanDefinitions. Each id must map to the class named in the same
                    // definition.
                    val definition3 = CoinBeanDefinitions(2)
                    val beanDefinition3 = BeanDefinition(
                        root,
                        BalanceGroupViewModel::class,
                        null,
                        definition3,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition3))
                }

                run {
                    val definition2 = DiscoverBeanDefinitions(16)
                    val beanDefinition2 = BeanDefinition(
                        root,
                        ChangeSortViewModel::class,
                        null,
                        definition2,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition2))
                }

                run {
                    val definition1 = DiscoverBeanDefinitions(17)
                    val beanDefinition1 = BeanDefinition(
                        root,
                        DiscoverFilterViewModel::class,
                        null,
                        definition1,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition1))
                }

                run {
                    val definition = DiscoverBeanDefinitions(18)
                    val beanDefinition = BeanDefinition(
                        root,
                        DiscoverFilterViewModel2::class,
                        null,
                        definition,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
                }

                run {
                    val definition6 = DiscoverBeanDefinitions(19)
                    val beanDefinition6 = BeanDefinition(
                        root,
                        NumberFilterViewModel::class,
                        null,
                        definition6,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition6))
                }

                run {
                    val definition5 = DiscoverBeanDefinitions(20)
                    val beanDefinition5 = BeanDefinition(
                        root,
                        FilterSearchViewModel::class,
                        null,
                        definition5,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition5))
                }

                run {
                    val definition7 = DiscoverBeanDefinitions(21)
                    val beanDefinition7 = BeanDefinition(
                        root,
                        CoinDetailsViewModel::class,
                        null,
                        definition7,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition7))
                }

                run {
                    val definition8 = DiscoverBeanDefinitions(22)
                    val beanDefinition8 = BeanDefinition(
                        root,
                        InstrumentExploreViewModel::class,
                        null,
                        definition8,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition8))
                }

                run {
                    val definition11 = DiscoverBeanDefinitions(23)
                    val beanDefinition11 = BeanDefinition(
                        root,
                        DiscoveryStorage::class,
                        null,
                        definition11,
                        Kind.Singleton,
                        emptyList()
                    )
                    // DiscoveryStorage is one of the two singletons here, so every consumer
                    // resolved from this module shares the same instance.
                    m.indexPrimaryType(SingleInstanceFactory(beanDefinition11))
                }

                run {
                    val definition10 = DiscoverBeanDefinitions(25)
                    val beanDefinition10 = BeanDefinition(
                        root,
                        CoinChartDataSource::class,
                        null,
                        definition10,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition10))
                }

                run {
                    val definition9 = DiscoverBeanDefinitions(26)
                    val beanDefinition9 = BeanDefinition(
                        root,
                        CoinDiscoveryViewModel::class,
                        null,
                        definition9,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition9))
                }

                run {
                    // Because of this qualifier, a lookup must pass the same qualifier to reach
                    // this ApiService definition. A plain lookup by type does not match it.
                    val qualifier = DiscoverModuleQualifiers.apiService
                    val definition15 = DiscoverBeanDefinitions(27)
                    m.indexPrimaryType(
                        FactoryInstanceFactory(
                            BeanDefinition(
                                root,
                                ApiService::class,
                                qualifier,
                                definition15,
                                Kind.Factory,
                                emptyList()
                            )
                        )
                    )
                }

                run {
                    val definition14 = DiscoverBeanDefinitions(28)
                    val beanDefinition12 = BeanDefinition(
                        root,
                        CoinApi::class,
                        null,
                        definition14,
                        Kind.Factory,
                        emptyList()
                    )
                    val instanceFactory = FactoryInstanceFactory(beanDefinition12)
                    m.indexPrimaryType(instanceFactory)
                }

                run {
                    val definition13 = DiscoverBeanDefinitions(29)
                    val beanDefinition13 = BeanDefinition(
                        root,
                        CoinDetailsRepository::class,
                        null,
                        definition13,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition13))
                }

                run {
                    val definition17 = CoinBeanDefinitions(0)
                    val beanDefinition15 = BeanDefinition(
                        root,
                        FilterLabelFormatter::class,
                        null,
                        definition17,
                        Kind.Factory,
                        emptyList()
                    )
                    m.indexPrimaryType(FactoryInstanceFactory(beanDefinition15))
                }

                run {
                    val definition16 = CoinBeanDefinitions(1)
                    val beanDefinition14 = BeanDefinition(
                        root,
                        CoinRepository::class,
                        null,
                        definition16,
                        Kind.Singleton,
                        emptyList()
                    )
                    // CoinRepository is the other singleton, so repeated lookups return the
                    // instance created on first use.
                    m.indexPrimaryType(SingleInstanceFactory(beanDefinition14))
                }
                // This branch only registers definitions into the module and yields no value of
                // its own.
                Unit
            }
            24 -> {
                val pairs = p1 as List<Pair<String, Filter>>
                // Only the Filter of the first pair is returned, and its string key is ignored. An
                // empty list makes first throw NoSuchElementException.
                pairs.first().second
            }
            25 -> {
                val boundariesDto = p1 as FilterBoundariesDto
                // A null list throws NullPointerException here rather than returning null.
                boundariesDto.list!!
            }
            26 -> {
                val item5 = p1 as RSSItem
                // An item passes only when both its title and its link are non-null. Empty strings
                // still pass, because only null is tested.
                item5.getTitle() != null && item5.getLink() != null
            }
            27 -> {
                val receiver = p1 as ColorGridItem
                // The item's own stableId is returned unchanged.
                receiver.stableId
            }
            28 -> {
                val receiver7 = p1 as ClearColorItem
                // Every ClearColorItem yields the same constant 0L, whatever its contents, so all
                // such items share one value.
                0L
            }
            else -> {
                // The cast still throws ClassCastException for a non-String argument, even though
                // the value is then discarded and Unit is returned.
                p1 as String
                Unit
            }
        }
        // The result is typed Any?, so each caller must cast it back to the type its chosen branch
        // produces.
        return result
    }
}
