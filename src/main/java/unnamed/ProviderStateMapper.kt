/*
 * Dispatches on caseIndex to one of many unrelated one-argument mappings. Some register Koin
 * definitions into a passed Module; others convert DTOs to domain models, test stream items, or
 * wrap values as Success, Failure or events. Each branch casts p1 to the type it expects, so the
 * caller must pair each index with the matching input, or the cast throws ClassCastException. The
 * registration branches mutate the Module, read the shared ScopeRegistry.rootScopeQualifier, and
 * return Unit. No other state is kept between calls.
 */
package unnamed

import androidx.work.ListenableWorker
import com.onesignal.notifications.NotificationsModule
import com.zalveria.android.feature.help.data.model.ContentDto
import com.zalveria.android.feature.notification.topic.data.NotificationTopicStorage
import com.zalveria.android.feature.notification.topic.data.NotificationTopicsData
import com.zalveria.android.feature.notification.topic.domain.NotificationTopic
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.onboarding.data.model.OnboardingContentDto
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormResponse
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderResponse
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.news.NewsModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.mcsoxford.rss.RSSItem

/**
 * Groups several small single-argument functions; [caseIndex] selects which one [invoke] runs.
 */
class ProviderStateMapper(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The mapper argument is not stored; it only fixes caseIndex at 24, and branch 24 calls
     * mapComponents through the OrderFormMapper type name instead.
     */
    constructor(mapper: OrderFormMapper) : this(24)

    /**
     * Any index outside 0 to 28, including negatives, falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> run {
            val item = p1 as RSSItem
            // True only when both fields are non-null; empty strings still pass.
            item.title != null && item.link != null
        }

        1 -> run {
            val module = p1 as Module
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            // Each registration pairs a class with a ModuleDefinitions instance of its own index
            // as the definition. Singleton kinds use SingleInstanceFactory and factory kinds use
            // FactoryInstanceFactory, and the kind passed must agree with the factory chosen.
            module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, OrderMapper::class, null, ModuleDefinitions(4), Kind.Singleton, emptyList()),
                ),
            )
            module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, ArgumentsStore::class, null, ModuleDefinitions(5), Kind.Singleton, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, NewsProvidersViewModel::class, null, ModuleDefinitions(6), Kind.Factory, emptyList()),
                ),
            )
            Unit
        }

        2 -> run {
            val model = p1 as NewsModel
            // copy keeps every other field of the model unchanged.
            model.copy(isLoaded = true)
        }

        3 -> run {
            val model = p1 as NewsModel
            Success(model)
        }

        4 -> run {
            val module = p1 as Module
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, NotificationChannelPreferences::class, null, ModuleDefinitions(7), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, NotificationChannelsManager::class, null, ModuleDefinitions(8), Kind.Factory, emptyList()),
                ),
            )
            Unit
        }

        5 -> run {
            p1 as SingleEvent
            val source: StreamSource = AccountMapper(CoroutineEntrypoint(28), 0)
            // The event's contents are ignored; each call builds a new AccountMapper source and
            // returns its flowable.
            source.toFlowable()
        }

        6 -> run {
            val token = p1 as String
            TokenReceived(token)
        }

        7 -> run {
            val effect = p1 as TokenUpdateModel
            val token = effect.token
            // All three must hold, and && stops early, so token and deviceId are not read when
            // isEnabled is false.
            token.isEnabled && token.token != null && token.deviceId != null
        }

        8 -> run {
            val module = p1 as Module
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, NotificationTokenHolder::class, null, ModuleDefinitions(9), Kind.Singleton, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, SupportLoopFactory::class, null, ModuleDefinitions(10), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, AnalyticsTracker4::class, null, ModuleDefinitions(11), Kind.Singleton, emptyList()),
                ),
            )
            Unit
        }

        9 -> run {
            val throwable = p1 as Throwable
            // Wraps the error as Failure<Any> so it shares the Resource shape with the Success of
            // branch 3.
            Failure<Any>(throwable)
        }

        10 -> run {
            val module = p1 as Module
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, NotificationTopicsProvider::class, null, ModuleDefinitions(12), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, NotificationTopicViewModel::class, null, ModuleDefinitions(13), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, NotificationChannelStore::class, null, ModuleDefinitions(14), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, NotificationTopicStorage::class, null, ModuleDefinitions(15), Kind.Factory, emptyList()),
                ),
            )
            Unit
        }

        11 -> run {
            val dto = p1 as NotificationTopicsData
            // A missing isEnabled counts as false.
            val enabled = dto.isEnabled ?: false
            val topics = dto.topics?.mapNotNull { topic ->
                val id = topic.id
                val name = topic.name
                val subscribed = topic.isSubscribed
                // A topic lacking id, name or isSubscribed is dropped, while description may stay
                // null. For example, three topics where one has no name yield a model with two. A
                // null topic list yields an empty one.
                if (id != null && name != null && subscribed != null) {
                    NotificationTopic(id, name, topic.description, subscribed)
                } else {
                    null
                }
            } ?: emptyList()
            NotificationTopicsModel(enabled, topics)
        }

        12 -> run {
            val state = p1 as TopicsLoadState
            // True only for the TopicsLoadedState subtype; any other state filters out.
            state is TopicsLoadedState
        }

        13 -> run {
            p1 as NotificationTopicsModel
            // The model is only checked by the cast; the worker result is success for every model.
            ListenableWorker.Result.success()
        }

        14 -> run {
            val provider = p1 as ServiceProvider
            // Branches 14 and 15 differ only in which NotificationsModule call receives the
            // provider.
            NotificationsModule.b(provider)
        }

        15 -> run {
            val provider = p1 as ServiceProvider
            NotificationsModule.a(provider)
        }

        16 -> run {
            val module = p1 as Module
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, OnboardingFlowViewModel::class, null, ModuleDefinitions(21), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, OnboardingViewModel::class, null, ModuleDefinitions(22), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, OnboardingStorage::class, null, ModuleDefinitions(23), Kind.Singleton, emptyList()),
                ),
            )
            // Definitions that live in the onboarding activity's scope
            val scopeQualifier = TypeQualifier(OnboardingActivity::class)
            // ScopedInstanceFactory keeps one OnboardingScopeState per scope instance, whereas the
            // factory definitions below build a new object on each request within that scope.
            module.indexPrimaryType(
                ScopedInstanceFactory(
                    BeanDefinition(scopeQualifier, OnboardingScopeState::class, null, ModuleDefinitions(24), Kind.Scoped, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(scopeQualifier, OnboardingFlowState::class, null, ModuleDefinitions(25), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(scopeQualifier, OnboardingPagesViewModel::class, null, ModuleDefinitions(26), Kind.Factory, emptyList()),
                ),
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(scopeQualifier, OnboardingSignUpViewModel::class, null, ModuleDefinitions(27), Kind.Factory, emptyList()),
                ),
            )
            // Declares the OnboardingActivity qualifier in the module's scope set so a scope with
            // that qualifier can be created. The scoped definitions above are keyed by it.
            module.scopes.add(scopeQualifier)
            Unit
        }

        17 -> run {
            val throwable = p1 as Throwable
            // Logs and returns Unit, so the branch can serve as an error consumer with no result.
            Logger.e(throwable)
            Unit
        }

        18 -> run {
            val pattern = p1 as List<*>
            // Only checks emptiness; the elements are not inspected.
            pattern.isNotEmpty()
        }

        19 -> run {
            val pattern = p1 as ContentDto
            // Only the first data element is read. A null at any step gives an empty list, but a
            // non-null element or attributes of another type fails the cast.
            val content = (pattern.data?.firstOrNull() as ContentDto.ContentDataDto?)
                ?.attributes as OnboardingContentDto?
            content?.benefits?.mapNotNull { benefits ->
                val text = benefits.benefit
                // Benefits without text are dropped, so two benefits with one null text give a
                // single item.
                if (text != null) {
                    OnboardingSignUpBenefitItem(text)
                } else {
                    null
                }
            } ?: emptyList()
        }

        20 -> run {
            @Suppress("UNCHECKED_CAST")
            val emit = p1 as (String) -> Any?
            emit("OptionalNamespaceDao")
            // Branches 20, 21 and 22 behave alike: each passes the same fixed string to the
            // callback and discards its return value.
            Unit
        }

        21 -> run {
            @Suppress("UNCHECKED_CAST")
            val emit = p1 as (String) -> Any?
            emit("OptionalNamespaceDao")
            Unit
        }

        22 -> run {
            @Suppress("UNCHECKED_CAST")
            val emit = p1 as (String) -> Any?
            emit("OptionalNamespaceDao")
            Unit
        }

        23 -> run {
            val pattern = p1 as PlaceFormOrderResponse
            val data = pattern.data
            val orderId = data?.orderId
            val id = data?.alertResponse?.alert?.alertId
            val code = data?.alertResponse?.code
            // Any code other than "OK", including null, passes the alert message through, and that
            // message may itself be null. For example, code "ERR" with message "x" gives "x".
            val text = if (code != "OK") {
                data?.alertResponse?.message
            } else {
                null
            }
            // When data is null, all three fields of the status are null.
            PlaceOrderStatus(orderId, id, text)
        }

        24 -> run {
            val pattern = p1 as OrderFormResponse
            // Fields are checked in order: data, composite, components, id, version. The first
            // null throws IllegalStateException with the whole response in the message.
            val filtermap = pattern.data
                ?: throw IllegalStateException("Unexpected null data. $pattern")
            val filtermap2 = filtermap.composite
                ?: throw IllegalStateException("Unexpected null components. $pattern")
            val pool = filtermap2.components
                ?: throw IllegalStateException("Unexpected null components. $pattern")
            val pool2 = OrderFormMapper.mapComponents(pool.mapNotNull { component -> component.toDomain() })
            val text = filtermap2.id
                ?: throw IllegalStateException("Unexpected null id. $pattern")
            val group = FieldGroup(text, pool2)
            val text2 = filtermap.version
                ?: throw IllegalStateException("Unexpected null version. $pattern")
            FormStatus(group, text2)
        }

        25 -> run {
            val pattern = p1 as Resource<*>
            // A resource with null data maps to an empty wallet list rather than being skipped.
            val balance = pattern.data as Balance?
            if (balance == null) {
                OnBalanceUpdated(emptyList())
            } else {
                OnBalanceUpdated(balance.wallets)
            }
        }

        26 -> run {
            val effect = p1 as InputDebounceEffect
            val attrs = effect.input
            val count = effect.count
            // Both the input and the count are copied unchanged into the debounced event.
            OnInputDebounced(attrs, count)
        }

        27 -> run {
            val pattern = p1 as PlaceOrderStatus
            // Wraps the status unchanged, so the null fields from branch 23 reach the event as
            // they are.
            OnOrderPlaced(pattern)
        }

        28 -> run {
            val event = p1 as Throwable
            // Turns the error into a one-item effect stream holding a ThrowableEvent instead of
            // letting it propagate.
            EffectStreams.just(ThrowableEvent(event))
        }

        else -> run {
            // The user model is only checked by the cast; the same ChartOrderPriceShowSaved object
            // is returned for every input.
            p1 as UserModel
            ChartOrderPriceShowSaved
        }
    }
}
