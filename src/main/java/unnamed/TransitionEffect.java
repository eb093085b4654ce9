/*
 * Function1 over a Transition that casts its argument to DisposableEffectScope. It returns the
 * result of TransitionKt.i for kind 0, or of TransitionKt.f for any other kind.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class TransitionEffect implements Function1 {
   public final Transition transition;
    public final int kind;

    public TransitionEffect(Transition transition, int kind) {
       this.kind = kind;
      this.transition = transition;
   }

    @Override
    public final Object invoke(Object scope) {
       switch(this.kind) {
           case 0:
               return TransitionKt.i(this.transition, (DisposableEffectScope)scope);
           default:
               return TransitionKt.f(this.transition, (DisposableEffectScope)scope);
       }

    }
}
