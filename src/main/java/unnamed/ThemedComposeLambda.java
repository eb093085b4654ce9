/*
 * Adapts several Compose components to one Function2 that takes the Composer and an Integer. A
 * long value, two Objects and a flags int are captured, and the kind code decides which component
 * gets them and what types the two Objects must be. Kinds 0 to 2 forward to ListItem,
 * NavigationItem and PullRefreshIndicator helpers along with the unboxed Integer. Every other kind
 * renders ColorScopedContent with adjusted flags and returns Unit.
 */
package unnamed;

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedComposeLambda implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int kind;
   /**
    * A long passed to every target; in kind 2 it goes after the state rather than first.
    */
   public final long value;
   /**
    * Cast per kind to TypographyKeyTokens, Shape, PullRefreshState or Modifier, so building an
    * instance with a mismatched type fails only when invoke runs.
    */
   public final Object first;
   /**
    * Cast per kind to Function2, Function0 or Modifier.
    */
   public final Object second;
   public final int flags;

   /**
    * Kind is the last argument here, while the other constructor fixes it at 2.
    */
   public ThemedComposeLambda(long value, Object first, LambdaFunction second, int flags, int kind) {
      this.kind = kind;
      this.value = value;
      this.first = first;
      this.second = second;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0: {
            TypographyKeyTokens tokens = (TypographyKeyTokens)this.first;
            Function2 content = (Function2)this.second;
            Composer composer = (Composer)p1;
            // Unboxing p2 throws NullPointerException if it is null; the default kind never reads
            // p2.
            int intValue = (Integer)p2;
            return ListItemKt.e(this.value, tokens, content, this.flags, composer, intValue);
         }
         case 1: {
            Shape shape = (Shape)this.first;
            Function0 onClick = (Function0)this.second;
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return NavigationItemKt.l(this.value, shape, onClick, this.flags, composer, intValue);
         }
         case 2: {
            PullRefreshState state = (PullRefreshState)this.first;
            Modifier modifier = (Modifier)this.second;
            Composer composer = (Composer)p1;
            int intValue = (Integer)p2;
            return PullRefreshIndicatorKt.e(state, this.value, modifier, this.flags, composer, intValue);
         }
         default: {
            Modifier modifier = (Modifier)this.first;
            Function2 content = (Function2)this.second;
            Composer composer = (Composer)p1;
            // ORs 1 into the captured flags and passes them through updateChangedFlags before
            // rendering, the same adjustment ComposeDispatcher makes.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ColorScopedContent.render(this.value, modifier, content, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Builds a kind-2 instance for the pull-refresh indicator without the caller passing a kind
    * code.
    */
   public ThemedComposeLambda(PullRefreshState state, long value, Modifier modifier, int flags) {
      this.kind = 2;
      this.first = state;
      this.value = value;
      this.second = modifier;
      this.flags = flags;
   }
}
