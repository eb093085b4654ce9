/*
 * Captures every argument of one composable call so that it can be replayed later as a
 * two-argument function taking a Composer and an Integer change mask. $variant picks the target: 0
 * forwards to SearchBarKt.e, 1 to SliderDefaults.m with a RangeSliderState, and any other value to
 * SliderDefaults.r with a SliderState. Fields typed Object hold different kinds per variant.
 * $receiver is a SliderDefaults or a Function1, $target a slider state or a Shape, and $colors
 * slider or search bar colors. The first constructor serves the slider variants, and the second
 * always builds variant 0.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DefaultsLambda implements Function2 {
	public final int $variant;
	public final Object $receiver;
	public final Object $target;
	public final Modifier $modifier;
	public final boolean $enabled;
	public final Object $colors;
	public final Function2 $content;
	public final Function3 $slot;
	public final float $primarySize;
	public final float $secondarySize;
	public final int $changed;
	public final int $defaults;

	/**
	 * The state must match the variant: a RangeSliderState for 1 and a SliderState for any other
	 * non-zero value. Otherwise the casts in invoke throw ClassCastException.
	 */
	public DefaultsLambda(SliderDefaults sliderDefaults, Object state, Modifier modifier, boolean enabled,
			SliderColors colors, Function2 content, Function3 slot, float primarySize, float secondarySize,
			int changed, int defaults, int variant) {
		this.$variant = variant;
		this.$receiver = sliderDefaults;
		this.$target = state;
		this.$modifier = modifier;
		this.$enabled = enabled;
		this.$colors = colors;
		this.$content = content;
		this.$slot = slot;
		this.$primarySize = primarySize;
		this.$secondarySize = secondarySize;
		this.$changed = changed;
		this.$defaults = defaults;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// Captured $changed and $defaults precede the live composer and changed mask, which are
		// cast and passed last.
		switch (this.$variant) {
			case 0: {
				// The search bar target takes content and enabled first, with both sizes placed
				// before the slot, unlike the slider targets.
				return SearchBarKt.e(
						this.$content,
						this.$enabled,
						(Function1) this.$receiver,
						this.$modifier,
						(Shape) this.$target,
						(SearchBarColors) this.$colors,
						this.$primarySize,
						this.$secondarySize,
						this.$slot,
						this.$changed,
						this.$defaults,
						(Composer) composer,
						(Integer) changed);
			}
			case 1: {
				return SliderDefaults.m(
						(SliderDefaults) this.$receiver,
						(RangeSliderState) this.$target,
						this.$modifier,
						this.$enabled,
						(SliderColors) this.$colors,
						this.$content,
						this.$slot,
						this.$primarySize,
						this.$secondarySize,
						this.$changed,
						this.$defaults,
						(Composer) composer,
						(Integer) changed);
			}
			default: {
				return SliderDefaults.r(
						(SliderDefaults) this.$receiver,
						(SliderState) this.$target,
						this.$modifier,
						this.$enabled,
						(SliderColors) this.$colors,
						this.$content,
						this.$slot,
						this.$primarySize,
						this.$secondarySize,
						this.$changed,
						this.$defaults,
						(Composer) composer,
						(Integer) changed);
			}
		}
	}

	/**
	 * onExpandedChange is stored in $receiver and shape in $target, matching the casts in case 0.
	 */
	public DefaultsLambda(Function2 content, boolean enabled, Function1 onExpandedChange, Modifier modifier,
			Shape shape, SearchBarColors colors, float primarySize, float secondarySize, Function3 slot,
			int changed, int defaults) {
		this.$variant = 0;
		this.$content = content;
		this.$enabled = enabled;
		this.$receiver = onExpandedChange;
		this.$modifier = modifier;
		this.$target = shape;
		this.$colors = colors;
		this.$primarySize = primarySize;
		this.$secondarySize = secondarySize;
		this.$slot = slot;
		this.$changed = changed;
		this.$defaults = defaults;
	}
}
