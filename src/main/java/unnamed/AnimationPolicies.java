/*
 * Static helpers that return the coroutine-context key of Compose's InfiniteAnimationPolicy; the
 * policy argument is ignored, and getContextKey simply forwards to getKey.
 */
package unnamed;

import androidx.compose.ui.platform.InfiniteAnimationPolicy;

import kotlin.coroutines.CoroutineContext;

public abstract class AnimationPolicies {
   public static CoroutineContext.Key getKey(InfiniteAnimationPolicy policy) {
      return InfiniteAnimationPolicy.Key;
   }

   public static CoroutineContext.Key getContextKey(InfiniteAnimationPolicy policy) {
      return getKey(policy);
   }

   static {
      InfiniteAnimationPolicy.Key key = InfiniteAnimationPolicy.Key;
   }
}
