/*
 * Runs one step of adding an indicator from an indicator list fragment as a no-argument function
 * whose result is always Unit. Mode 0 asks the fragment's presenter to check the model's
 * categories and passes a mode 1 copy of this action as the continuation; any other mode adds the
 * model through the fragment's view model.
 */
package unnamed;

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel;
import com.zalveria.android.ui.indicator.IndicatorListFragment;
import com.zalveria.android.util.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndicatorListAction implements Function0 {
	public final IndicatorListFragment fragment;
	public final IndicatorModel model;
	public final int mode;

	public IndicatorListAction(IndicatorListFragment fragment, IndicatorModel model, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.model = model;
	}

	@Override
	public final Object invoke() {
		switch (mode) {
			case 0 -> {
				IndicatorAccessPresenter indicatorAccessPresenter = fragment.presenter;

				// When the presenter is null, mode 0 does nothing and the add step is never
				// reached.
				if (indicatorAccessPresenter != null) {
					Analytics.Screen screen = Analytics.Screen.AddIndicator;
					IndicatorModel model;
					indicatorAccessPresenter.checkIndicatorCategories(model = this.model, screen, false, new IndicatorListAction(fragment, model, 1));
				}

				return Unit.INSTANCE;
			}
			default -> {
				IndicatorModel model = this.model;
				fragment.getViewModel().addIndicator(model);
				return Unit.INSTANCE;
			}
		}
	}
}
