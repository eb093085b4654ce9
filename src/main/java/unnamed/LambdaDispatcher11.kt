/*
 * Packs many one-argument callbacks into one class: each instance holds a fixed index, and invoke
 * runs the branch for that index on its argument. Branches cast the argument to the type they
 * expect, so passing the wrong type throws ClassCastException. Some branches forward to Compose
 * and AndroidX helpers, some log startup or connection errors, and some register definitions on a
 * Koin Module. Any index outside 0 to 28 falls through to the last branch.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.tween
import androidx.compose.foundation.AndroidExternalSurface_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedStringKt
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.data.Group
import androidx.core.animation.AnimatorKt
import androidx.core.app.NotificationManagerCompat
import com.valtatix.android.Core
import com.valtatix.android.internal.common.di.AppKitModuleKt
import java.lang.ref.Reference
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/**
 * Shared implementation of several one-argument lambdas; [index] selects the one to run.
 */
class LambdaDispatcher11(val index: Int) : (Any?) -> Any? {

    /**
     * Branches that only have side effects end with Unit, so the caller gets Unit from them rather
     * than the value of their last call.
     */
    override fun invoke(o: Any?): Any? =
        when (index) {
            0 -> AnchoredDraggableState.d(o)
            1 -> androidx.compose.material.AnchoredDraggableState.b(o)
            2 -> androidx.compose.foundation.gestures.AnchoredDraggableState.b(o)
            3 -> androidx.compose.material.AnchoredDraggableState.c(o)
            4 -> androidx.compose.foundation.gestures.AnchoredDraggableState.Companion.f(o)
            5 -> androidx.compose.foundation.gestures.AnchoredDraggableState.Companion.e(o)
            6 -> androidx.compose.foundation.gestures.AnchoredDraggableState.Companion.c(o)
            7 -> {
                // Reference.get returns null once the referent is cleared, so the posted value can
                // be null; postValue hands it to observers later on the main thread rather than at
                // once.
                val reference = o as Reference<*>
                CurrentReference.liveData.postValue(reference.get())
                Unit
            }
            8 -> AndroidExternalSurface_androidKt.f(o as SurfaceView)
            9 -> AndroidExternalSurface_androidKt.c(o as Context)
            10 -> AndroidExternalSurface_androidKt.a(o as TextureView)
            11 -> {
                val module = o as Module
                // Kind.Singleton makes this one NotificationManagerCompat definition in the root
                // scope, built by DefinitionLambdas with index 27.
                val factory = SingleInstanceHolder(
                    DiDefinition(
                        RootScope.qualifier,
                        NotificationManagerCompat::class,
                        null,
                        DefinitionLambdas(27),
                        Kind.Singleton,
                        emptyList(),
                    )
                )
                module.register(factory)
                Unit
            }
            12 -> AnimationKt.b(o as AnimationVector)
            13 -> AnimationKt.a(o as AnimationVector)
            14 -> AnimationSearch.j(o as Group)
            15 -> AnimationSearch.g(o as Group)
            16 -> AnimationSearch.AnimateContentSizeSearch.a(o as Modifier.Element)
            17 -> AnimatorKt.b(o as Animator)
            18 -> AnimatorKt.a(o as Animator)
            19 -> AnnotatedStringKt.e(o as AnnotatedString.Annotation)
            20 -> AppBarKt.E(o as SemanticsPropertyReceiver)
            21 -> AppBarKt.v(o as SemanticsPropertyReceiver)
            // Branches 22, 25, 26 and 27 are error callbacks: each casts its argument to the error
            // type it receives, logs the contained throwable with a fixed message and returns
            // Unit.
            22 -> {
                val throwable = o as Throwable
                AppLogger.e(throwable, "Failed to disconnect AppKit")
                Unit
            }
            // Builds a content transform. On enter, the content fades in with the default spec and
            // slides vertically over 500 ms. On exit, it fades out over 500 ms. The offset
            // function is this class with index 24, which returns its input unchanged, so content
            // 300 px tall starts its slide 300 px below its final place.
            23 -> (fadeIn() + slideInVertically(tween(500), LambdaDispatcher11(24) as (Int) -> Int)) togetherWith
                fadeOut(tween(500))
            // Identity branch; branch 23 relies on it returning the full height it receives as the
            // starting vertical offset.
            24 -> o as Int
            25 -> {
                val error = o as Core.Model.Error
                AppLogger.e(error.throwable, "CoreClient initialization failed")
                Unit
            }
            26 -> {
                val error = o as ModalError
                AppLogger.e(error.throwable, "AppKit initialization failed")
                Unit
            }
            27 -> {
                val error = o as ModalError
                AppLogger.e(error.throwable, "AppKit deep link error")
                Unit
            }
            28 -> {
                val module = o as Module
                val qualifier = RootScope.qualifier
                val singleton = Kind.Singleton
                // Singleton definitions: one instance each of the manager, the storage holder and
                // the repository, built by AppKitDefinitionLambdas with indexes 0, 1 and 3.
                val managerFactory = SingleInstanceHolder(
                    DiDefinition(
                        qualifier,
                        WalletConnectManager::class,
                        null,
                        AppKitDefinitionLambdas(0),
                        singleton,
                        emptyList(),
                    )
                )
                module.register(managerFactory)
                val storageFactory = SingleInstanceHolder(
                    DiDefinition(
                        qualifier,
                        WalletStorageHolder::class,
                        null,
                        AppKitDefinitionLambdas(1),
                        singleton,
                        emptyList(),
                    )
                )
                module.register(storageFactory)
                val repositoryFactory = SingleInstanceHolder(
                    DiDefinition(
                        qualifier,
                        AppKitRepository::class,
                        null,
                        AppKitDefinitionLambdas(3),
                        singleton,
                        emptyList(),
                    )
                )
                module.register(repositoryFactory)
                // Factory definitions build a new view model on each request, using
                // AppKitDefinitionLambdas with indexes 5 and 7; all five definitions share the
                // root-scope qualifier.
                val factoryKind = Kind.Factory
                val connectFactory = FactoryInstanceHolder(
                    DiDefinition(
                        qualifier,
                        AppKitConnectViewModel::class,
                        null,
                        AppKitDefinitionLambdas(5),
                        factoryKind,
                        emptyList(),
                    )
                )
                module.register(connectFactory)
                val hyperliquidFactory = FactoryInstanceHolder(
                    DiDefinition(
                        qualifier,
                        HyperliquidConnectViewModel::class,
                        null,
                        AppKitDefinitionLambdas(7),
                        factoryKind,
                        emptyList(),
                    )
                )
                module.register(hyperliquidFactory)
                Unit
            }
            else -> AppKitModuleKt.i(o as Module)
        }
}
