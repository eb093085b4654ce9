/*
 * Animation listener that runs the stored action only when an animation ends; start and repeat
 * events are ignored, and the action's return value is discarded.
 */
package unnamed;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animation.AnimationListener {

  public final Function0 endAction;

  public AnimationEndListener(Function0 endAction) {
    this.endAction = endAction;
  }

  @Override
  public final void onAnimationStart(Animation animation) {}

  @Override
  public final void onAnimationEnd(Animation animation) {
    endAction.invoke();
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {}
}
