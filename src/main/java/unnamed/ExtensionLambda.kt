/*
 * Wraps many unrelated one-argument functions in a single Function1 type, and the integer id given
 * at construction picks which body runs on every call. Most short branches cast the argument and
 * hand it to a Compose helper, returning that helper's result unchanged. Two branches fill a Koin
 * Module with definitions: one binds session and pairing use cases, the other binds chart types in
 * the root scope and in a scope keyed to ChartFragment. The remaining branches map Resource,
 * Success, Pair and DTO values to plain results such as booleans, lists or visibility states. No
 * state is shared between calls apart from the fixed id, so an instance gives the same kind of
 * result each time it is invoked.
 */
package unnamed

import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.BottomSheetScaffoldKt
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.SheetValue
import androidx.compose.material3.carousel.CarouselKt
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.valtatix.android.internal.common.signing.cacao.CacaoKt
import com.valtatix.android.push.notifications.DecryptMessageUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ApproveSessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ApproveSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.DisconnectSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.EmitEventUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ExtendSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.FormatAuthenticateMessageUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetListOfVerifyContextsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetPairingsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetSessionProposalsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetSessionsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetVerifyContextByIdUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.PairUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.PingUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ProposeSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RejectSessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RejectSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RespondSessionRequestUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionRequestUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionUpdateUseCaseInterface
import com.valtatix.sign.json_rpc.domain.GetPendingRequestsUseCaseByTopicInterface
import com.valtatix.sign.json_rpc.domain.GetPendingSessionRequestByTopicUseCaseInterface
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.help.data.model.ContentDto
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.decapitalize
import java.util.Locale
import java.util.UUID
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * Runs one of several lambda bodies, selected by [id].
 */
class ExtensionLambda(val id: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it expects before doing any work. Passing the wrong type
     * for the chosen id therefore ends in a cast exception instead of a returned value, and no
     * branch checks the type first.
     */
    override fun invoke(p1: Any?): Any? {
        // The id is fixed in the constructor, so an instance always takes the same branch. Ids 0
        // to 28 each have their own branch, and any other value, negative ones included, falls
        // through to the else branch at the end.
        return when (id) {
            0 -> {
                // The argument is cast and then dropped, so the branch returns Unit for any
                // Throwable. The cast still throws for null or for a value that is not a
                // Throwable.
                p1 as Throwable
                Unit
            }
            // Ids 1 to 11 only cast the argument to the receiver or value type their target
            // function needs, then return that function's result with no logic of their own.
            1 -> BorderKt.b(p1 as ContentDrawScope)
            2 -> BottomAppBarState.Companion.b(p1 as List<*>)
            3 -> BottomDrawerState.a(p1 as BottomDrawerValue)
            4 -> BottomSheetScaffoldKt.b(p1 as BottomSheetValue)
            // Two classes named BottomSheetScaffoldKt are in use. The material3 one is written
            // with its full package so it stays apart from the imported material one used by id 4.
            5 -> androidx.compose.material3.BottomSheetScaffoldKt.g(p1 as SheetValue)
            6 -> BottomSheetState.c(p1 as BottomSheetValue)
            7 -> BringIntoViewSpec_androidKt.a(p1 as CompositionLocalAccessorScope)
            8 -> ButtonKt.f(p1 as SemanticsPropertyReceiver)
            // The unqualified ButtonKt on id 8 is the material3 import, so the material class here
            // has to be named by its full package.
            9 -> androidx.compose.material.ButtonKt.a(p1 as SemanticsPropertyReceiver)
            // This is the only forwarding branch whose argument is a String rather than a Compose
            // scope, state value or receiver.
            10 -> CacaoKt.a(p1 as String)
            11 -> CacheDrawScopeDragShadowCallback.a(p1 as ContentDrawScope)
            // Every binding in this branch lives in the root scope, is of singleton kind and has
            // an empty secondary-type list. Each one can therefore be looked up only by the exact
            // interface class it is registered under.
            12 -> {
                // Any argument other than a Module throws here, before a single definition is
                // registered, so a failed call leaves the module unchanged.
                val module = p1 as Module
                val def12 = DefinitionLambda(11) // proposeSessionUseCase
                // BeanDefinition's arguments are, in order: scope qualifier, bound class, name
                // qualifier, builder, kind and secondary types. Across this branch only the bound
                // class, the builder and, once, the name qualifier change.
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ProposeSessionUseCaseInterface::class.java),
                            null,
                            def12,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                // The builder ids do not follow the registration order, for example 11, then 3,
                // then 9. Each id must stay paired with its interface, because swapping two ids
                // would bind an interface to another entry's builder.
                val def13 = DefinitionLambda(3) // sessionAuthenticateUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(SessionAuthenticateUseCaseInterface::class.java),
                            null,
                            def13,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def14 = DefinitionLambda(9) // pairUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(PairUseCaseInterface::class.java),
                            null,
                            def14,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def15 = DefinitionLambda(10) // approveSessionUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ApproveSessionUseCaseInterface::class.java),
                            null,
                            def15,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                // Root-scope singletons give every consumer in the Koin context the same instance
                // once it has been created. Any state a use case keeps is therefore shared across
                // all of them.
                val def16 = DefinitionLambda(12) // approveSessionAuthenticateUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ApproveSessionAuthenticateUseCaseInterface::class.java),
                            null,
                            def16,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def17 = DefinitionLambda(13) // rejectSessionAuthenticateUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(RejectSessionAuthenticateUseCaseInterface::class.java),
                            null,
                            def17,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def18 = DefinitionLambda(14) // rejectSessionUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(RejectSessionUseCaseInterface::class.java),
                            null,
                            def18,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def19 = DefinitionLambda(15) // sessionUpdateUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(SessionUpdateUseCaseInterface::class.java),
                            null,
                            def19,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def20 = DefinitionLambda(16) // sessionRequestUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(SessionRequestUseCaseInterface::class.java),
                            null,
                            def20,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def21 = DefinitionLambda(17) // respondSessionRequestUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(RespondSessionRequestUseCaseInterface::class.java),
                            null,
                            def21,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                // A named qualifier lets this binding exist beside other
                // DecryptMessageUseCaseInterface bindings that use different names. A lookup must
                // give this same tag to reach it, because an unnamed request will not match.
                val decryptQualifier = Qualifiers.named(AndroidCommonDITags.DECRYPT_SIGN_MESSAGE)
                // This is the only definition in the branch registered with a non-null name
                // qualifier. All the others pass null in the same position.
                val def22 = DefinitionLambda(18) // decryptMessageUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(DecryptMessageUseCaseInterface::class.java),
                            decryptQualifier,
                            def22,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def23 = DefinitionLambda(19) // pingUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(PingUseCaseInterface::class.java),
                            null,
                            def23,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def24 = DefinitionLambda(20) // emitEventUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(EmitEventUseCaseInterface::class.java),
                            null,
                            def24,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def25 = DefinitionLambda(21) // extendSessionUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ExtendSessionUseCaseInterface::class.java),
                            null,
                            def25,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def26 = DefinitionLambda(22) // disconnectSessionUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(DisconnectSessionUseCaseInterface::class.java),
                            null,
                            def26,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def27 = DefinitionLambda(23) // getSessionsUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(GetSessionsUseCaseInterface::class.java),
                            null,
                            def27,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def28 = DefinitionLambda(24) // getPairingsUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(GetPairingsUseCaseInterface::class.java),
                            null,
                            def28,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                // PairingHolder and PairingRequestHandler are bound by their own classes rather
                // than by an interface. Consumers must request those classes directly to receive
                // them.
                val def29 = DefinitionLambda(25)
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(PairingHolder::class.java),
                            null,
                            def29,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                // Builder id 1 appears after 25 and before 2. The number passed to
                // DefinitionLambda decides what gets built, not the entry's position in this list.
                val def30 = DefinitionLambda(1)
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(PairingRequestHandler::class.java),
                            null,
                            def30,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def31 = DefinitionLambda(2) // getPendingRequestsUseCaseByTopic
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(GetPendingRequestsUseCaseByTopicInterface::class.java),
                            null,
                            def31,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def32 = DefinitionLambda(4) // getPendingSessionRequestByTopic
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(GetPendingSessionRequestByTopicUseCaseInterface::class.java),
                            null,
                            def32,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def33 = DefinitionLambda(5) // getSessionProposalsUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(GetSessionProposalsUseCaseInterface::class.java),
                            null,
                            def33,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def34 = DefinitionLambda(6) // getVerifyContextByIdUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(GetVerifyContextByIdUseCaseInterface::class.java),
                            null,
                            def34,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def35 = DefinitionLambda(7) // getListOfVerifyContextsUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(GetListOfVerifyContextsUseCaseInterface::class.java),
                            null,
                            def35,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def36 = DefinitionLambda(8) // formatAuthenticateMessageUseCase
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(FormatAuthenticateMessageUseCaseInterface::class.java),
                            null,
                            def36,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                // The branch returns Unit. Its effect is the set of definitions now held by the
                // module passed in.
                Unit
            }
            // Ids 13 to 17 cast the argument and forward it to functions on the carousel classes,
            // returning their results unchanged.
            13 -> CarouselKt.h(p1 as SemanticsPropertyReceiver)
            14 -> CarouselKt.k(p1 as SemanticsPropertyReceiver)
            15 -> CarouselKt.f(p1 as Placeable.PlacementScope)
            16 -> CarouselPagerState.h(p1 as List<*>)
            17 -> CarouselState.a(p1 as List<*>)
            18 -> {
                val scope = p1 as GraphicsLayerScope
                // The layer takes a shared shape instance, and clip is set to true so that content
                // drawn in the layer is cut to that shape. With clip left false, the shape would
                // not trim the content.
                scope.shape = ChainNetworkIcons.defaultInstance
                scope.clip = true
                // The two property writes change the scope passed in; the branch itself yields
                // Unit.
                Unit
            }
            19 -> {
                val dto = p1 as ContentDto
                // Safe calls walk from meta to pagination to total. A null at any step ends the
                // chain as null, and the elvis at the end turns that into false.
                val meta = dto.meta
                val pagination = meta?.pagination
                val total = pagination?.total
                // Only a positive total counts. A total of 5 gives true, while a total of 0, a
                // missing pagination block or a missing meta gives false.
                total?.let { it.toInt() > 0 } ?: false
            }
            20 -> {
                // Builds the chart module in three groups: four root singletons, then definitions
                // tied to the ChartFragment scope, then five root factories.
                val module = p1 as Module
                // These builders come from DefinitionDispatcher2, not DefinitionLambda. Their
                // numbers cannot be compared with the ids used in branch 12.
                val def37 = DefinitionDispatcher2(4)
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ChartPreferences::class.java),
                            null,
                            def37,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def38 = DefinitionDispatcher2(9)
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ChartDataProvider::class.java),
                            null,
                            def38,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def39 = DefinitionDispatcher2(10)
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ObservableState::class.java),
                            null,
                            def39,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                val def40 = DefinitionDispatcher2(11)
                module.register(
                    SingletonHolder2(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ToolbarSettingsRepository::class.java),
                            null,
                            def40,
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )

                // Definitions scoped to ChartFragment
                val def41 = ScopeTypeQualifier(ReflectionHolder.factory.getOrCreateKotlinClass(ChartFragment::class.java))

                // The first argument ties this definition to the ChartFragment scope qualifier, so
                // it resolves only from a scope of that type. Factory kind builds a new instance
                // on every request.
                val def42 = DefinitionDispatcher2(12)
                module.register(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            def41,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ChartViewModel2::class.java),
                            null,
                            def42,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                // Unlike its neighbours, this builder comes from DefinitionLambda with id 29. It
                // shares the same ChartFragment scope qualifier and factory kind as the line
                // above.
                val def43 = DefinitionLambda(29)
                module.register(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            def41,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ChartViewModel::class.java),
                            null,
                            def43,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                // Kind.Scoped marks these three as one instance per ChartFragment scope instance.
                // The factories above, by contrast, are rebuilt on each lookup.
                val def44 = DefinitionDispatcher2(0)
                module.register(
                    ScopedSingletonFactory(
                        BeanDefinition(
                            def41,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ShapeSettingsPanel::class.java),
                            null,
                            def44,
                            Kind.Scoped,
                            emptyList()
                        )
                    )
                )

                val def45 = DefinitionDispatcher2(1)
                module.register(
                    ScopedSingletonFactory(
                        BeanDefinition(
                            def41,
                            ReflectionHolder.factory.getOrCreateKotlinClass(SheetFactory::class.java),
                            null,
                            def45,
                            Kind.Scoped,
                            emptyList()
                        )
                    )
                )

                val def46 = DefinitionDispatcher2(2)
                module.register(
                    ScopedSingletonFactory(
                        BeanDefinition(
                            def41,
                            ReflectionHolder.factory.getOrCreateKotlinClass(ShapeColorController::class.java),
                            null,
                            def46,
                            Kind.Scoped,
                            emptyList()
                        )
                    )
                )

                // Records the ChartFragment qualifier in the module's scope collection next to the
                // definitions just registered under it. In Koin this collection is a set, so
                // adding the same qualifier again leaves it unchanged.
                module.scopes.add(def41)

                // The last five definitions return to the root scope as factories. Each lookup
                // builds a fresh instance that is not tied to any fragment scope.
                val def47 = DefinitionDispatcher2(3)
                module.register(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(LayoutStateViewModel::class.java),
                            null,
                            def47,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val def48 = DefinitionDispatcher2(5)
                module.register(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(WrappedStateViewModel::class.java),
                            null,
                            def48,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val def49 = DefinitionDispatcher2(6)
                module.register(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(TradeStyleViewModel::class.java),
                            null,
                            def49,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val def50 = DefinitionDispatcher2(7)
                module.register(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(LayoutStateHolder::class.java),
                            null,
                            def50,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                val def51 = DefinitionDispatcher2(8)
                module.register(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            ScopeRegistry.rootQualifier,
                            ReflectionHolder.factory.getOrCreateKotlinClass(LayoutViewModel::class.java),
                            null,
                            def51,
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )

                // Like branch 12, this branch returns Unit, and the registered definitions are its
                // only effect.
                Unit
            }
            21 -> {
                // The UUID is cast only as a type check and is otherwise ignored. Every call
                // returns a new empty list, so no two callers share one.
                p1 as UUID
                ArrayList<Any?>()
            }
            // Returns the payload as it is, which may be null when the resource carries none.
            22 -> (p1 as Resource<*>).data
            23 -> {
                val pair = p1 as Pair<*, *>
                // Both elements of the pair are cast to nullable types, so a null first or second
                // value passes the cast. A null resource then leads to Hidden below.
                val resource = pair.component1() as Resource<*>?
                val visibility = pair.component2() as VisibilityState?
                // Hidden unless the resource loaded successfully with a non-empty list
                if (resource !is Success<*> || (resource.data as ContentState).content.items.isEmpty()) {
                    // A Success whose items list is empty, or any non-Success resource such as a
                    // null, yields Hidden whatever visibility was passed in. A Success whose data
                    // is not a ContentState throws at the cast above.
                    VisibilityState.Hidden
                } else {
                    // The incoming visibility passes through unchanged, including when it is null.
                    visibility
                }
            }
            24 -> {
                // Only a Success is accepted here, and its data must be a ChartLayout. Any other
                // Resource, or other data, fails the cast.
                val layoutRes = p1 as Success<*>
                // Locale.ROOT is passed so the result does not follow the device's default locale.
                // toMutableList gives a list that the two flag checks below can append to.
                val layers = (layoutRes.data as ChartLayout).settings.layers
                    .map { layer -> layer.name.decapitalize(Locale.ROOT) }
                    .toMutableList()
                // The flags append after the layer names in a fixed order. With two layers and
                // both flags on, the list holds four entries: the two names, then minmax, then
                // countdown.
                if ((layoutRes.data as ChartLayout).settings.showMinMax) {
                    layers.add("minmax")
                }
                if ((layoutRes.data as ChartLayout).settings.showCountdown) {
                    layers.add("countdown")
                }
                // A layout with no layers and both flags off yields an empty list, not null.
                layers
            }
            // The payload must be an AccountInfo or null. A null payload, or one whose enabled is
            // false, gives false.
            25 -> ((p1 as Resource<*>).data as AccountInfo?)?.enabled ?: false
            // The argument here is the layout itself rather than a Resource wrapping it, and its
            // details are returned as they are.
            26 -> (p1 as ChartLayout).details
            // A null payload becomes an empty list, so callers never receive null. A payload that
            // is not a List fails the cast.
            27 -> ((p1 as Resource<*>).data as List<*>?) ?: emptyList<Any?>()
            // Same mapping as id 27, kept under its own id. A null payload likewise becomes an
            // empty list.
            28 -> ((p1 as Resource<*>).data as List<*>?) ?: emptyList<Any?>()
            else -> ((p1 as Success<*>).data as UserModel).isPremium
        }
    }

}
