/*
 * Stands in for many different two-argument callbacks with one class: the constructor stores a
 * case number and invoke dispatches on it on every call. Most branches only cast the arguments,
 * delegate to a static method elsewhere and return its result. Branches 9 to 13 instead carry
 * their own Compose body. That body checks whether it may skip, wraps the work in optional trace
 * events and renders a component, keeping a click handler in the composition where one is needed.
 */
package unnamed;

import androidx.compose.material.ComposableSingletons$ScaffoldKt;
import androidx.compose.material.ComposableSingletons$TabRowKt;
import androidx.compose.runtime.ComposableSingletons$RecomposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valtatix.android.internal.common.di.CoreCommonModuleKt;
import com.valtatix.android.internal.common.di.CoreCryptoModuleKt;
import com.valtatix.android.internal.common.di.CoreJsonRpcModuleKt;
import com.valtatix.android.internal.common.di.CoreNetworkModuleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import org.koin.core.parameter.ParametersHolder;

/**
 * One Function2 whose behaviour is picked by kind. Kinds 0–13 take a Composer and an Integer of
 * change flags, 14–15 pass both arguments through uncast, and 16 onward take an InjectionScope and
 * ParametersHolder. The case number is the only link to the target, so renumbering breaks every
 * call site.
 */
public final class ComposeLambda22 implements Function2 {
    /**
     * Fixed at construction, so every invoke call on one instance takes the same branch and the
     * instance stands for exactly one callback.
     */
    public final int kind;

    public ComposeLambda22(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are cast inside each branch, so passing the wrong types for this instance's
        // kind throws ClassCastException at the cast rather than inside the target.
        switch (this.kind) {
            // Kinds 0 to 8 forward both arguments to a static method in a Compose runtime or
            // material singletons holder and return whatever that method returns.
            case 0:
                return ComposableSingletons$RecomposerKt.a((Composer) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$ScaffoldKt.d((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$ScaffoldKt.f((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$ScaffoldKt.a((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$ScaffoldKt.e((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$ScaffoldKt.h((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$ScaffoldKt.g((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$TabRowKt.a((Composer) obj, (Integer) obj2);
            case 8:
                return ComposableSingletons$TabRowKt.b((Composer) obj, (Integer) obj2);
            case 9: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument is false only when the two low bits of the flags equal 2. For
                // example, flags 2 gives false and lets the composer skip, while 0 or 1 gives
                // true. Bit 0 goes in as the second argument. When shouldExecute returns false,
                // skipToGroupEnd moves past this group without running the body.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // A trace event is started only when tracing is running, and the matching
                    // traceEventEnd below is guarded by the same check, so start and end stay
                    // paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1604406561, intValue, -1, "com.valtatix.appkit.ui.components.internal.walletconnect.ComposableSingletons$WalletConnectListSelectKt.lambda$-1604406561.<anonymous> (WalletConnectListSelect.kt:31)");
                    }
                    // The click handler is stored in the composition on the first run and read
                    // back on later recompositions, so render gets the same CloseAction instance
                    // each time instead of a new one.
                    Object onClick = composer.rememberedValue();
                    // Composer.Companion.getEmpty() marks a slot with nothing stored yet, and only
                    // then is a handler built and saved.
                    if (onClick == Composer.Companion.getEmpty()) {
                        onClick = new CloseAction(27);
                        composer.updateRememberedValue(onClick);
                    }
                    // Cases 9 and 10 render the same component with the same text and false flag.
                    // They differ only in the CloseAction kind and the two trailing integers.
                    AppLockNavigator.render("240+", false, (Function0) onClick, composer, 390, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // Every Compose branch returns Unit.INSTANCE, whether its body ran or was skipped.
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1301519170, intValue, -1, "com.valtatix.appkit.ui.components.internal.walletconnect.ComposableSingletons$WalletConnectListSelectKt.lambda$-1301519170.<anonymous> (WalletConnectListSelect.kt:32)");
                    }
                    Object onClick = composer.rememberedValue();
                    if (onClick == Composer.Companion.getEmpty()) {
                        onClick = new CloseAction(26);
                        composer.updateRememberedValue(onClick);
                    }
                    AppLockNavigator.render("240+", false, (Function0) onClick, composer, 438, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-737353821, intValue, -1, "com.valtatix.appkit.ui.routes.common.ComposableSingletons$WhatIsNetworkKt.lambda$-737353821.<anonymous> (WhatIsNetwork.kt:66)");
                    }
                    // Cases 11 and 12 keep no remembered state and pass 0 as the only integer
                    // argument to render.
                    WhatIsNetworkContent.render(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1661556248, intValue, -1, "com.valtatix.appkit.ui.routes.account.what_is_network.ComposableSingletons$WhatIsNetworkRouteKt.lambda$1661556248.<anonymous> (WhatIsNetworkRoute.kt:71)");
                    }
                    WhatIsNetworkRouteContent.render(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(650398640, intValue, -1, "com.valtatix.appkit.ui.routes.connect.what_is_wallet.ComposableSingletons$WhatIsWalletKt.lambda$650398640.<anonymous> (WhatIsWallet.kt:84)");
                    }
                    Object onClick = composer.rememberedValue();
                    if (onClick == Composer.Companion.getEmpty()) {
                        onClick = new CloseAction(28);
                        composer.updateRememberedValue(onClick);
                    }
                    // Case 13 follows the same remember-then-render steps as case 9 but hands the
                    // cached handler to a different component.
                    WhatIsWalletContent.render((Function0) onClick, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kinds 14 and 15 pass both arguments on without any cast, so objects of any type
            // reach ConcurrentWeakMap.
            case 14:
                return ConcurrentWeakMap.a(obj, obj2);
            case 15:
                return ConcurrentWeakMap.b(obj, obj2);
            // Kinds 16 onward serve Koin definitions. The scope and parameters are cast and handed
            // to a static factory in one of the core module classes, whose result is returned as
            // the built instance.
            case 16:
                return CoreCommonModuleKt.c((InjectionScope) obj, (ParametersHolder) obj2);
            case 17:
                return CoreCommonModuleKt.d((InjectionScope) obj, (ParametersHolder) obj2);
            case 18:
                return CoreCommonModuleKt.f((InjectionScope) obj, (ParametersHolder) obj2);
            case 19:
                return CoreCommonModuleKt.a((InjectionScope) obj, (ParametersHolder) obj2);
            case 20:
                return CoreCryptoModuleKt.f((InjectionScope) obj, (ParametersHolder) obj2);
            case 21:
                return CoreCryptoModuleKt.e((InjectionScope) obj, (ParametersHolder) obj2);
            case 22:
                return CoreCryptoModuleKt.b((InjectionScope) obj, (ParametersHolder) obj2);
            case 23:
                return CoreCryptoModuleKt.c((InjectionScope) obj, (ParametersHolder) obj2);
            case 24:
                return CoreJsonRpcModuleKt.c((InjectionScope) obj, (ParametersHolder) obj2);
            case 25:
                return CoreJsonRpcModuleKt.b((InjectionScope) obj, (ParametersHolder) obj2);
            case 26:
                return CoreJsonRpcModuleKt.d((InjectionScope) obj, (ParametersHolder) obj2);
            case 27:
                return CoreNetworkModuleKt.k((InjectionScope) obj, (ParametersHolder) obj2);
            case 28:
                return CoreNetworkModuleKt.c((InjectionScope) obj, (ParametersHolder) obj2);
            // Kind 29, and any value outside 0 to 28 including negatives, lands here, so a wrong
            // kind calls this factory instead of failing.
            default:
                return CoreNetworkModuleKt.j((InjectionScope) obj, (ParametersHolder) obj2);
        }
    }
}
