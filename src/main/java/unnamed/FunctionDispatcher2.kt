/*
 * Routes one untyped argument to a handler chosen by the integer kind fixed at construction, so a
 * single class can serve as a (Any?) -> Any? callback at many sites. Most kinds cast the argument
 * and either forward it to a helper or compute a small result inline. Kinds 12, 13, 28 and the
 * else branch change the object they receive and return Unit. Kinds 13, 28 and the else branch
 * fill a Koin Module: each wraps a BeanDefinition in a singleton or factory holder and passes it
 * to register. The only state is kind, so one instance can be invoked any number of times.
 */
package unnamed

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshIndicatorTransformKt
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import com.valtatix.android.Core
import com.valtatix.android.internal.common.di.PushModuleKt
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.sdk.storage.data.dao.PushMessageQueries
import com.zalveria.android.data.ChangelogStorage
import com.zalveria.android.feature.search.data.SearchablePair
import com.zalveria.android.network.websocket.polling.event.PopularPairsResponse
import com.zalveria.android.util.extensions.RecyclerViewExtKt

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.mcsoxford.rss.RSSItem

/**
 * One function object serving many call sites: kind picks the branch and p1 must be the type that
 * branch casts to, or invoke throws ClassCastException. Any kind not listed from 0 to 28 falls to
 * the else branch, which expects a Module.
 */
class FunctionDispatcher2(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The branch is picked anew on every call from kind. Helper results pass straight through, so
     * a caller must know which kind it holds to know what the returned value means.
     */
    override fun invoke(p1: Any?): Any? {
        // Every branch starts with a cast of p1. A null p1 fails that cast with a
        // NullPointerException, because every target type is non-null, and the helper is never
        // reached.
        when (this.kind) {
            0 -> {
                val response = p1 as PopularPairsResponse
                // A null pairs list gives an empty list rather than null. Otherwise each element
                // becomes one SearchablePair in the same order, so three pairs give a
                // three-element list.
                return response.pairs?.map { SearchablePair(it) } ?: emptyList()
            }

            // Kinds 1 to 3 hand a Compose receiver to helpers named by single letters and return
            // whatever comes back.
            1 -> return PullRefreshIndicatorKt.d(p1 as SemanticsPropertyReceiver)

            2 -> return PullRefreshIndicatorTransformKt.b(p1 as ContentDrawScope)

            3 -> return PullToRefreshDefaults.c(p1 as ContentDrawScope)

            // The cast needs a boxed Float. An Int or Double passed here throws ClassCastException
            // instead of being converted.
            4 -> return PullToRefreshStateImpl.b(p1 as Float)

            5 -> return PushMessageQueries.h(p1 as QueryCursor)

            // The star projection only checks that p1 is a Function1. Its parameter and result
            // types are not checked here, and the same holds for kind 7.
            6 -> return PushMessageQueries.c(p1 as Function1<*, *>)

            7 -> return PushMessageQueries.e(p1 as Function1<*, *>)

            // Kind 8 hands the Module on to another builder, unlike kinds 13 and 28, which fill
            // the module right here.
            8 -> return PushModuleKt.e(p1 as Module)

            9 -> return ReceiveContentDragAndDropNode_androidKt.a(p1 as DragAndDropEvent)

            // The flag must arrive as a boxed, non-null Boolean.
            10 -> return RecyclerViewExtKt.ignoreScrollRunning(p1 as Boolean)

            11 -> {
                val rssItem = p1 as RSSItem
                // This is true only when both title and link are non-null. An empty string still
                // counts as present, and no other field of the item is looked at.
                return rssItem.title != null && rssItem.link != null
            }

            12 -> {
                val argument = p1 as NavArgumentBuilder
                // This changes the builder that was passed in, so the argument being declared
                // through it is typed as a string. The Unit return carries no data.
                argument.type = NavType.StringType
                return Unit
            }

            13 -> {
                val module = p1 as Module
                // The null third argument leaves this singleton without a qualifier, so it is
                // keyed by its type and scope alone.
                val factory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, ModuleSingleton::class, null, CoreDefinitionFactory(1), Kind.Singleton, emptyList())
                )
                module.register(factory)
                return Unit
            }

            // Kinds 14 to 27 forward errors, requests and session data to handler objects. Kinds
            // 15 and 16 both take Core.Model.Error but send it to different handlers, so only the
            // kind decides the route.
            14 -> return ErrorMessages.extractCustomErrorMessage(p1 as Throwable)

            15 -> return ConnectionErrorHandlers.handleConnectionError(p1 as Core.Model.Error)

            16 -> return ConnectionErrorHandlers.handleCoreError(p1 as Core.Model.Error)

            17 -> return RequestHandlers.handleRequest(p1 as RequestPayload)

            18 -> return SessionHandlers.handleSessionRequest(p1 as WCRequest)

            // Kinds 19 to 22, 24, 25 and 27 all accept any Throwable, so a wrong kind still passes
            // the cast and silently reaches the wrong session handler.
            19 -> return SessionHandlers.onSessionError(p1 as Throwable)

            20 -> return SessionHandlers.onPairingError(p1 as Throwable)

            21 -> return SessionHandlers.onUpdateError(p1 as Throwable)

            22 -> return SessionHandlers.handleSessionErrorState(p1 as Throwable)

            23 -> return SessionHandlers.handleSessionDelete(p1 as SessionTopic)

            24 -> return SessionHandlers.onResponseError(p1 as Throwable)

            25 -> return SessionHandlers.handleSessionExtendError(p1 as Throwable)

            // A list of any element type passes this cast, because the elements themselves are not
            // checked here.
            26 -> return SessionHandlers.handleSessionEvents(p1 as List<*>)

            27 -> return SessionHandlers.handleSessionPingError(p1 as Throwable)

            28 -> {
                // The definitions below are registered one after another with no rollback. If one
                // register call throws, the module keeps everything registered before it. Every
                // definition here uses the default scope qualifier, and the last constructor
                // argument, the secondary types, starts empty.
                val module = p1 as Module

                // Five OkHttpClient singletons share one primary type and differ only in their
                // named qualifier. The qualifier value is part of the lookup key, in the format
                // built further down, so distinct qualifiers keep the five keys apart.
                val firstClientFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, OkHttpClient::class, NamedQualifiers.firstClient, CoreDefinitionFactory(12), Kind.Singleton, emptyList())
                )
                module.register(firstClientFactory)

                val secondClientFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, OkHttpClient::class, NamedQualifiers.secondClient, CoreDefinitionFactory(4), Kind.Singleton, emptyList())
                )
                module.register(secondClientFactory)

                // The fourth client is registered before the third, so the qualifier names do not
                // follow the registration order.
                val fourthClientFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, OkHttpClient::class, NamedQualifiers.fourthClient, CoreDefinitionFactory(16), Kind.Singleton, emptyList())
                )
                module.register(fourthClientFactory)

                val thirdClientFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, OkHttpClient::class, NamedQualifiers.thirdClient, CoreDefinitionFactory(18), Kind.Singleton, emptyList())
                )
                module.register(thirdClientFactory)

                val fifthClientFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, OkHttpClient::class, NamedQualifiers.fifthClient, CoreDefinitionFactory(19), Kind.Singleton, emptyList())
                )
                module.register(fifthClientFactory)

                // In Koin's model, Kind.Factory yields a new instance on each request, while
                // Kind.Singleton shares one instance. The logging interceptor, the helper and the
                // qualified factory use the factory kind.
                val loggingFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, HttpLoggingInterceptor::class, null, CoreDefinitionFactory(20), Kind.Factory, emptyList())
                )
                module.register(loggingFactory)

                val helperFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, HttpHelper::class, null, CoreDefinitionFactory(21), Kind.Factory, emptyList())
                )
                module.register(helperFactory)

                val qualifiedFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, QualifiedFactory::class, NamedQualifiers.qualifiedFactory, CoreDefinitionFactory(22), Kind.Factory, emptyList())
                )
                module.register(qualifiedFactory)

                val networkFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, NetworkSingleton::class, null, CoreDefinitionFactory(24), Kind.Singleton, emptyList())
                )
                module.register(networkFactory)

                val eagerFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, EagerSingleton::class, null, CoreDefinitionFactory(25), Kind.Singleton, emptyList())
                )
                module.register(eagerFactory)
                // Created when the container starts
                module.eagerFactories.add(eagerFactory)

                // The definition is kept in its own variable so its secondary types can be
                // extended after the holder is created and registered.
                val multiBoundDefinition = BeanDefinition(ScopeQualifiers.defaultScope, MultiBoundSingleton::class, null, CoreDefinitionFactory(23), Kind.Singleton, emptyList())
                val multiBoundFactory = SingletonInstanceHolder(multiBoundDefinition)
                module.register(multiBoundFactory)
                // The handle pairs the module with the holder. The loop below reaches the mappings
                // table through it.
                val handle = DefinitionHandle(module, multiBoundFactory)
                val classes = arrayOf(PrimaryContract::class, SecondaryContract::class, TertiaryContract::class)
                // This appends the three contract types to the existing secondary types. Those
                // start empty here, so the result holds exactly these three.
                multiBoundDefinition.secondaryTypes = multiBoundDefinition.secondaryTypes + classes
                // Also register the factory under each bound type
                for (boundClass in classes) {
                    // Definition, qualifier and scope are read from the holder on each pass. They
                    // do not change between passes, so only the class part of the key varies.
                    val definition = multiBoundFactory.definition
                    val qualifier = definition.qualifier
                    val scopeQualifier = definition.scopeQualifier
                    // The key joins full class name, qualifier value and scope qualifier with
                    // colons. This definition has no qualifier, so the middle part is empty and
                    // the key reads as the PrimaryContract name, then two adjacent colons, then
                    // the scope.
                    val mapping = ClassNames.fullName(boundClass) + ':' + (qualifier?.value ?: "") + ':' + scopeQualifier
                    // This is a plain map assignment. An entry already stored under the same key
                    // is replaced, so the last holder bound to a contract type wins.
                    handle.module.mappings[mapping] = multiBoundFactory
                }

                val handlerFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, TransientHandler::class, null, CoreDefinitionFactory(26), Kind.Factory, emptyList())
                )
                module.register(handlerFactory)

                val mapperFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, TransientMapper::class, null, CoreDefinitionFactory(27), Kind.Factory, emptyList())
                )
                module.register(mapperFactory)

                val parserFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, TransientParser::class, null, CoreDefinitionFactory(28), Kind.Factory, emptyList())
                )
                module.register(parserFactory)

                val validatorFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, TransientValidator::class, null, CoreDefinitionFactory(29), Kind.Factory, emptyList())
                )
                module.register(validatorFactory)

                // Loader, formatter and reader take their creation logic from
                // ExtraDefinitionFactory with arguments 0 to 2. The definitions before them use
                // CoreDefinitionFactory.
                val loaderFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, TransientLoader::class, null, ExtraDefinitionFactory(0), Kind.Factory, emptyList())
                )
                module.register(loaderFactory)

                val formatterFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, TransientFormatter::class, null, ExtraDefinitionFactory(1), Kind.Factory, emptyList())
                )
                module.register(formatterFactory)

                val readerFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, TransientReader::class, null, ExtraDefinitionFactory(2), Kind.Factory, emptyList())
                )
                module.register(readerFactory)

                // Two QualifiedSingleton definitions share a primary type and are told apart only
                // by the firstSingleton and secondSingleton qualifiers.
                val firstSingletonFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, QualifiedSingleton::class, NamedQualifiers.firstSingleton, CoreDefinitionFactory(2), Kind.Singleton, emptyList())
                )
                module.register(firstSingletonFactory)

                val secondSingletonFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, QualifiedSingleton::class, NamedQualifiers.secondSingleton, CoreDefinitionFactory(3), Kind.Singleton, emptyList())
                )
                module.register(secondSingletonFactory)

                val repositoryFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedRepository::class, null, CoreDefinitionFactory(5), Kind.Singleton, emptyList())
                )
                module.register(repositoryFactory)

                val cacheFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedCache::class, null, CoreDefinitionFactory(6), Kind.Singleton, emptyList())
                )
                module.register(cacheFactory)

                val writerFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, TransientWriter::class, null, CoreDefinitionFactory(7), Kind.Factory, emptyList())
                )
                module.register(writerFactory)

                val controllerFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedController::class, null, CoreDefinitionFactory(8), Kind.Singleton, emptyList())
                )
                module.register(controllerFactory)

                val managerFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedManagerImpl::class, null, CoreDefinitionFactory(9), Kind.Singleton, emptyList())
                )
                module.register(managerFactory)
                // A handle on the module and the manager holder is passed together with
                // SharedManager::class. This is the same pairing of holder and extra type that the
                // contract loop above builds by hand. The tracker, provider and store below follow
                // the same step.
                DefinitionBindings.bind(DefinitionHandle(module, managerFactory), SharedManager::class)

                val trackerFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedTrackerImpl::class, null, CoreDefinitionFactory(10), Kind.Singleton, emptyList())
                )
                module.register(trackerFactory)
                DefinitionBindings.bind(DefinitionHandle(module, trackerFactory), SharedTracker::class)

                val providerFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedProviderImpl::class, null, CoreDefinitionFactory(11), Kind.Singleton, emptyList())
                )
                module.register(providerFactory)
                DefinitionBindings.bind(DefinitionHandle(module, providerFactory), SharedProvider::class)

                val storeFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedStoreImpl::class, null, CoreDefinitionFactory(13), Kind.Singleton, emptyList())
                )
                module.register(storeFactory)
                DefinitionBindings.bind(DefinitionHandle(module, storeFactory), SharedStore::class)

                val monitorFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedMonitor::class, null, CoreDefinitionFactory(14), Kind.Singleton, emptyList())
                )
                module.register(monitorFactory)

                // ChangelogStorage is a factory definition, so in Koin's model each request gets a
                // new instance, unlike the shared singletons around it.
                val changelogFactory = FactoryInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, ChangelogStorage::class, null, CoreDefinitionFactory(15), Kind.Factory, emptyList())
                )
                module.register(changelogFactory)

                val registryFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, SharedRegistry::class, null, CoreDefinitionFactory(17), Kind.Singleton, emptyList())
                )
                module.register(registryFactory)
                // Registration is the whole effect of this branch, and nothing is returned to the
                // caller besides Unit.
                return Unit
            }

            else -> {
                // Any kind outside 0 to 28, negative ones included, lands here. A non-Module
                // argument throws ClassCastException before anything is registered.
                val module = p1 as Module

                // Nine unqualified singletons follow, with ExtraDefinitionFactory arguments 3 to
                // 11, continuing after the 0 to 2 used by kind 28. Each primary type appears once,
                // so no qualifier is needed to tell them apart.
                val repositoryFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureRepository::class, null, ExtraDefinitionFactory(3), Kind.Singleton, emptyList())
                )
                module.register(repositoryFactory)

                val dataSourceFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureDataSource::class, null, ExtraDefinitionFactory(4), Kind.Singleton, emptyList())
                )
                module.register(dataSourceFactory)

                val interactorFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureInteractor::class, null, ExtraDefinitionFactory(5), Kind.Singleton, emptyList())
                )
                module.register(interactorFactory)

                val mapperFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureMapper::class, null, ExtraDefinitionFactory(6), Kind.Singleton, emptyList())
                )
                module.register(mapperFactory)

                val storageFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureStorage::class, null, ExtraDefinitionFactory(7), Kind.Singleton, emptyList())
                )
                module.register(storageFactory)

                val settingsFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureSettings::class, null, ExtraDefinitionFactory(8), Kind.Singleton, emptyList())
                )
                module.register(settingsFactory)

                val trackerFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureTracker::class, null, ExtraDefinitionFactory(9), Kind.Singleton, emptyList())
                )
                module.register(trackerFactory)

                val cacheFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureCache::class, null, ExtraDefinitionFactory(10), Kind.Singleton, emptyList())
                )
                module.register(cacheFactory)

                val clientFactory = SingletonInstanceHolder(
                    BeanDefinition(ScopeQualifiers.defaultScope, FeatureClient::class, null, ExtraDefinitionFactory(11), Kind.Singleton, emptyList())
                )
                module.register(clientFactory)
                // Like kind 28, this branch has no rollback. A failing register call leaves the
                // earlier definitions in the module.
                return Unit
            }
        }
    }
}
