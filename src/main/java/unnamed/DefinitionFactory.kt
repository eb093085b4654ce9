/*
 * Builds objects for a Koin container: each DefinitionFactory instance carries one switchId and,
 * when invoked with the resolving Scope and the caller's ParametersHolder, constructs the single
 * object that id selects. Most branches pull their collaborators from the scope with get, keyed by
 * Kotlin class and sometimes by a qualifier. A few read caller-supplied values from the parameters
 * by position instead. Collaborators in a branch are resolved in the order written, so an
 * exception from an earlier lookup stops construction before later lookups run. Because one when
 * covers every id, each new definition needs its own branch, and any id outside 0 to 28 falls
 * through to the news provider view model.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.installations.FirebaseInstallations
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.review.data.AskReviewStorage
import com.zalveria.android.preferences.NotificationPermissionStorage
import com.zalveria.android.util.AndroidResourceProvider
import com.zalveria.android.util.FirebaseAppInstanceId
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.analytics.AnalyticsHandlerImpl
import com.zalveria.android.util.analytics.AnalyticsStorage
import com.zalveria.android.util.formatter.CurrencyFormatterImpl
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DateFormatterImpl
import com.zalveria.android.util.formatter.DecimalFormatterImpl
import com.zalveria.android.util.hash.HashProvider
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.lifecycle.LifecycleListener
import com.zalveria.android.util.support.FreshchatSupportProvider
import com.zalveria.android.util.support.SupportProvider
import com.zalveria.android.util.support.SupportProviderStorage
import com.zalveria.android.util.support.SupportProviderStorageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds one dependency definition, chosen by [switchId].
 */
class DefinitionFactory(
    @JvmField val switchId: Int,
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Dispatches on switchId and returns the built object typed as Any, so the container has to
     * treat it as the type the definition was registered for. p1 is the scope used for lookups and
     * p2 holds the positional parameters given at the request site. A branch that reads p2 expects
     * the caller to pass a value of the right type at index 0, otherwise elementAt cannot supply
     * it.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any =
        when (switchId) {
            // PinVerifier gets three collaborators. The HashProvider is looked up under
            // Qualifiers.pinHash, which is a different binding key from the Qualifiers.trialHash
            // lookup in case 16, so swapping the qualifier would hand the verifier the other hash
            // provider.
            0 ->
                p1.get<HashProvider>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(HashProvider::class.java),
                    Qualifiers.pinHash,
                    null,
                ).let { hashProvider ->
                    p1.get<CountedTextSource>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(CountedTextSource::class.java),
                        null,
                        null,
                    ).let { textSource ->
                        p1.get<AppLockManager>(
                            ReflectionHolder.factory.getOrCreateKotlinClass(AppLockManager::class.java),
                            null,
                            null,
                        ).let { appLockManager -> PinVerifier(hashProvider, textSource, appLockManager) }
                    }
                }

            // The date formatter needs only the scope's Android context, so this branch fails
            // unless an Android context has been registered with the container.
            1 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context -> DateFormatterImpl(context) }

            // Decimal formatting is configured through DecimalSettings resolved from the scope,
            // unlike the date and currency formatters beside it, which take only the context.
            2 ->
                p1.get<DecimalSettings>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(DecimalSettings::class.java),
                    null,
                    null,
                ).let { decimalSettings -> DecimalFormatterImpl(decimalSettings) }

            // Like case 1, the currency formatter is built straight from the scope's Android
            // context with no other collaborators.
            3 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context -> CurrencyFormatterImpl(context) }

            // IndicatorWeightCalculator takes no dependencies, so this branch constructs a new
            // instance on every invocation.
            4 -> IndicatorWeightCalculator()
            // Wraps the Android context in a SharedPreferencesHolder, which is the type case 6
            // later asks the scope for.
            5 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context -> SharedPreferencesHolder(context) }

            // PromoPresenter is the widest branch: the context plus five lookups, in the order
            // remote config, preferences holder, user manager, Moshi, content API. That is also
            // the constructor order, so a new dependency needs a lookup and a constructor argument
            // placed in matching positions.
            6 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context ->
                    p1.get<RemoteConfigSource>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(RemoteConfigSource::class.java),
                        null,
                        null,
                    ).let { remoteConfigProvider ->
                        p1.get<SharedPreferencesHolder>(
                            ReflectionHolder.factory.getOrCreateKotlinClass(SharedPreferencesHolder::class.java),
                            null,
                            null,
                        ).let { preferencesHolder ->
                            p1.get<UserManager>(
                                ReflectionHolder.factory.getOrCreateKotlinClass(UserManager::class.java),
                                null,
                                null,
                            ).let { userManager ->
                                p1.get<Moshi>(
                                    ReflectionHolder.factory.getOrCreateKotlinClass(Moshi::class.java),
                                    null,
                                    null,
                                ).let { moshi ->
                                    p1.get<ContentApi>(
                                        ReflectionHolder.factory.getOrCreateKotlinClass(ContentApi::class.java),
                                        null,
                                        null,
                                    ).let { contentApi ->
                                        PromoPresenter(
                                            context,
                                            remoteConfigProvider,
                                            preferencesHolder,
                                            userManager,
                                            moshi,
                                            contentApi,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            // Pairs the remote config source with Moshi. Both are requested without a qualifier,
            // so whichever unqualified Moshi binding the scope holds is the one RemoteConfigHolder
            // parses with.
            7 ->
                p1.get<RemoteConfigSource>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(RemoteConfigSource::class.java),
                    null,
                    null,
                ).let { remoteConfigProvider ->
                    p1.get<Moshi>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(Moshi::class.java),
                        null,
                        null,
                    ).let { moshi -> RemoteConfigHolder(remoteConfigProvider, moshi) }
                }

            // The alert-to-order storage needs both the Android context and the DAO. The DAO is
            // resolved from the scope, so a missing DAO binding stops construction after the
            // context has been read.
            8 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context ->
                    p1.get<AlertToOrderDao>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(AlertToOrderDao::class.java),
                        null,
                        null,
                    ).let { alertToOrderDao ->
                        AlertToOrderStorage(
                            context,
                            alertToOrderDao,
                        )
                    }
                }

            9 -> {
                // Touches the companion before the handler is built.
                AnalyticsHandlerImpl.Companion
                // DateFormatter and AnalyticsStorage are requested by their interface types, so
                // the handler receives whatever implementations are bound to those interfaces
                // rather than instances built here.
                p1.let { scope ->
                    scope.androidContext()
                }.let { context ->
                    p1.get<DateFormatter>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(DateFormatter::class.java),
                        null,
                        null,
                    ).let { dateFormatter ->
                        p1.get<AnalyticsStorage>(
                            ReflectionHolder.factory.getOrCreateKotlinClass(AnalyticsStorage::class.java),
                            null,
                            null,
                        ).let { analyticsStorage ->
                            AnalyticsHandlerImpl(
                                context,
                                dateFormatter,
                                analyticsStorage,
                            )
                        }
                    }
                }
            }

            // Unlike the context-based branches, the Context here comes from the caller's
            // parameters at index 0, and the scope's Android context is not consulted. A request
            // without that parameter cannot be satisfied.
            10 ->
                p2.elementAt<Context>(0, ReflectionHolder.factory.getOrCreateKotlinClass(Context::class.java)).let { context -> AskReviewStorage(context) }

            // This branch has the same positional Context requirement as case 10. The Play Core
            // factory creates the ReviewManager directly instead of resolving it from the scope.
            11 -> ReviewManagerFactory.create(p2.elementAt<Context>(0, ReflectionHolder.factory.getOrCreateKotlinClass(Context::class.java)))
            // Needs an AppCompatActivity as parameter 0. The activity serves twice: it selects the
            // activity scope used for the ReviewManager and AskReviewStorage lookups, and it is
            // the first constructor argument of AppDependencies. The ReviewManager class key goes
            // through ScopeClassLookup, while the storage key comes straight from the reflection
            // factory.
            12 ->
                p2.elementAt<AppCompatActivity>(
                    0,
                    ReflectionHolder.factory.getOrCreateKotlinClass(AppCompatActivity::class.java),
                ).let { activity ->
                    ScopeClassLookup.kotlinClassOf(
                        ReflectionHolder.factory,
                        ReviewManager::class.java,
                        p1,
                        "clazz",
                    ).let { reviewManagerClass ->
                        p1.h<ReviewManager>(
                            ActivityExtensions.activityScope(activity),
                            null,
                            reviewManagerClass,
                        )
                    }.let { reviewManager ->
                        ReflectionHolder.factory.getOrCreateKotlinClass(AskReviewStorage::class.java).let { storageClass ->
                            p1.h<AskReviewStorage>(
                                ActivityExtensions.activityScope(activity),
                                null,
                                storageClass,
                            )
                        }.let { askReviewStorage ->
                            AppDependencies(
                                activity,
                                reviewManager,
                                askReviewStorage,
                            )
                        }
                    }
                }

            // Takes the default FirebaseInstallations instance instead of anything in the scope,
            // so Firebase must already be initialised when this branch runs.
            13 -> FirebaseInstallations.getInstance().let { installations -> FirebaseAppInstanceId(installations) }
            // InitCallbackHolder receives the context and four lookups in constructor order. The
            // AnalyticsHandler here is keyed by the interface, whereas case 17 keys the same type
            // by AnalyticsHandlerImpl.
            14 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context ->
                    p1.get<UserManager>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(UserManager::class.java),
                        null,
                        null,
                    ).let { userManager ->
                        p1.get<AdvertProvider>(
                            ReflectionHolder.factory.getOrCreateKotlinClass(AdvertProvider::class.java),
                            null,
                            null,
                        ).let { advertProvider ->
                            p1.get<AnalyticsHandler>(
                                ReflectionHolder.factory.getOrCreateKotlinClass(AnalyticsHandler::class.java),
                                null,
                                null,
                            ).let { analyticsHandler ->
                                p1.get<InstrumentRequestService>(
                                    ReflectionHolder.factory.getOrCreateKotlinClass(InstrumentRequestService::class.java),
                                    null,
                                    null,
                                ).let { instrumentRequestService ->
                                    InitCallbackHolder(
                                        context,
                                        userManager,
                                        advertProvider,
                                        analyticsHandler,
                                        instrumentRequestService,
                                    )
                                }
                            }
                        }
                    }
                }

            // Creates a NotificationPermissionStorage and, before returning it, calls
            // provideDelegate on the delegate made by BaseChartSettings.createOnboardingState.
            // That call passes the storage as owner and the first entry of
            // NotificationPermissionStorage.properties as the property.
            15 ->
                NotificationPermissionStorage.properties.let { properties ->
                    p1.let { scope ->
                        scope.androidContext()
                    }.let { context ->
                        NotificationPermissionStorage(context).let { storage ->
                            BaseChartSettings.createOnboardingState(
                                storage,
                                false,
                                6,
                            ).provideDelegate(
                                storage,
                                properties[0],
                            )
                            // The container receives the storage itself; the value returned by
                            // provideDelegate is discarded.
                            storage
                        }
                    }
                }

            // RewardedTrialRepository takes its HashProvider under Qualifiers.trialHash, keeping
            // it separate from the PIN hash binding used in case 0.
            16 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context ->
                    p1.get<AdvertProvider>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(AdvertProvider::class.java),
                        null,
                        null,
                    ).let { advertProvider ->
                        p1.get<InstrumentRequestService>(
                            ReflectionHolder.factory.getOrCreateKotlinClass(InstrumentRequestService::class.java),
                            null,
                            null,
                        ).let { instrumentRequestService ->
                            p1.get<HashProvider>(
                                ReflectionHolder.factory.getOrCreateKotlinClass(HashProvider::class.java),
                                Qualifiers.trialHash,
                                null,
                            ).let { hashProvider ->
                                RewardedTrialRepository(
                                    context,
                                    advertProvider,
                                    instrumentRequestService,
                                    hashProvider,
                                )
                            }
                        }
                    }
                }

            // Looks the handler up under the concrete AnalyticsHandlerImpl class key and returns
            // it as the AnalyticsHandler interface. Callers of this definition therefore get
            // whatever is bound to the implementation class, not a new instance built here.
            17 ->
                p1.get<AnalyticsHandler>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(AnalyticsHandlerImpl::class.java),
                    null,
                    null,
                )

            // Each of the four listeners is resolved under its concrete class but typed as
            // LifecycleListener. The list keeps the order analytics, app lifecycle, notifications,
            // wallet connect, so code iterating it calls them in that order. If any one class
            // lacks a binding, no list is built.
            18 ->
                p1.get<LifecycleListener>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(AnalyticsHandlerImpl::class.java),
                    null,
                    null,
                ).let { analyticsHandler ->
                    p1.get<LifecycleListener>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(AppLifecycleController::class.java),
                        null,
                        null,
                    ).let { appLifecycleController ->
                        p1.get<LifecycleListener>(
                            ReflectionHolder.factory.getOrCreateKotlinClass(NotificationsManager::class.java),
                            null,
                            null,
                        ).let { notificationsManager ->
                            p1.get<LifecycleListener>(
                                ReflectionHolder.factory.getOrCreateKotlinClass(WalletConnectManager::class.java),
                                null,
                                null,
                            ).let { walletConnectManager ->
                                listOf<LifecycleListener>(
                                    analyticsHandler,
                                    appLifecycleController,
                                    notificationsManager,
                                    walletConnectManager,
                                )
                            }
                        }
                    }
                }

            // Resource access needs only the scope's Android context.
            19 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context -> AndroidResourceProvider(context) }

            // Support provider storage is built from the scope's Android context alone; case 21
            // asks the scope for the SupportProviderStorage interface.
            20 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context -> SupportProviderStorageImpl(context) }

            // FreshchatSupportProvider takes the context, the AnalyticsHandler resolved by
            // interface, and the SupportProviderStorage, in that constructor order.
            21 ->
                p1.let { scope ->
                    scope.androidContext()
                }.let { context ->
                    p1.get<AnalyticsHandler>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(AnalyticsHandler::class.java),
                        null,
                        null,
                    ).let { analyticsHandler ->
                        p1.get<SupportProviderStorage>(
                            ReflectionHolder.factory.getOrCreateKotlinClass(SupportProviderStorage::class.java),
                            null,
                            null,
                        ).let { supportProviderStorage ->
                            FreshchatSupportProvider(
                                context,
                                analyticsHandler,
                                supportProviderStorage,
                            )
                        }
                    }
                }

            // SessionStore has no collaborators, so this branch constructs a new instance on every
            // invocation.
            22 -> SessionStore()
            // MainViewModel is likewise built with no collaborators.
            23 -> MainViewModel()
            // LocalePreferences depends on RequestService, a different type from the
            // InstrumentRequestService used in cases 14 and 16.
            24 ->
                p1.get<RequestService>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(RequestService::class.java),
                    null,
                    null,
                ).let { requestService -> LocalePreferences(requestService) }

            // Lookup order here is user manager, remote config, referral storage, but
            // UserSessionViewModel takes the referral storage second and the remote config third.
            // Keep the constructor order in mind when editing either list.
            25 ->
                p1.get<UserManager>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(UserManager::class.java),
                    null,
                    null,
                ).let { userManager ->
                    p1.get<RemoteConfigSource>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(RemoteConfigSource::class.java),
                        null,
                        null,
                    ).let { remoteConfigProvider ->
                        p1.get<ReferralCodeStorage>(
                            ReflectionHolder.factory.getOrCreateKotlinClass(ReferralCodeStorage::class.java),
                            null,
                            null,
                        ).let { appSettings -> UserSessionViewModel(userManager, appSettings, remoteConfigProvider) }
                    }
                }

            // SupportViewModelFactory and the NavViewModel in case 28 both receive the
            // SupportProvider bound in the scope.
            26 ->
                p1.get<SupportProvider>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(SupportProvider::class.java),
                    null,
                    null,
                ).let { supportProvider -> SupportViewModelFactory(supportProvider) }

            // RxLiveDataViewModel is built without any lookups.
            27 -> RxLiveDataViewModel()
            // NavViewModel needs only the SupportProvider, resolved by its interface type.
            28 ->
                p1.get<SupportProvider>(
                    ReflectionHolder.factory.getOrCreateKotlinClass(SupportProvider::class.java),
                    null,
                    null,
                ).let { supportProvider -> NavViewModel(supportProvider) }

            else ->
                p2.elementAt<String>(0, ReflectionHolder.factory.getOrCreateKotlinClass(String::class.java)).let { providerId ->
                    p1.get<FeedSourceRegistry>(
                        ReflectionHolder.factory.getOrCreateKotlinClass(FeedSourceRegistry::class.java),
                        null,
                        null,
                    ).let { feedSourceRegistry ->
                        NewsProviderViewModel(
                            providerId,
                            feedSourceRegistry,
                        )
                    }
                }
        }
}
