/*
 * Describes the risk-to-reward shape through HasShape: the three getters return fixed static
 * values (a string resource, a drawable resource and ArrowStyle.RiskToReward), and instance offers
 * one shared object so callers need not construct their own.
 */
package unnamed;

import com.zalveria.android.R;

public final class RiskToRewardShape implements HasShape {
    public static final int titleRes = R.string.shape_type_risk_to_reward;
    public static final int iconRes = R.drawable.ic_risk_to_reward;
    public static final ArrowStyle shapeType = ArrowStyle.RiskToReward;
    public static final RiskToRewardShape instance = new RiskToRewardShape();

    @Override
    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final ArrowStyle getShape() {
        return shapeType;
    }
}
