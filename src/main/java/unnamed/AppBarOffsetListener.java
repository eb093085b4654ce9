/*
 * Fades views in a fragment's collapsing header as its AppBarLayout scrolls, with the constructor
 * id choosing the fragment and the fade. Each callback turns the offset into a fraction of the
 * total scroll range, 0 fully expanded and 1 fully collapsed.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.zalveria.android.activity.BaseBindingFragment;
import com.zalveria.android.feature.discover.coin.details.presentation.CoinDetailsFragment;
import com.zalveria.android.feature.reward.presentation.PromoEventFragment;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int id;
    public final BaseBindingFragment fragment;

    public AppBarOffsetListener(BaseBindingFragment baseBindingFragment, int i) {
        this.id = i;
        this.fragment = baseBindingFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int id = this.id;
        BaseBindingFragment baseBindingFragment = this.fragment;
        // Id 0 requires a CoinDetailsFragment and any other id a PromoEventFragment; a mismatched
        // pair fails with ClassCastException.
        switch (id) {
            case 0:
                CoinDetailsFragment coinDetailsFragment = (CoinDetailsFragment) baseBindingFragment;
                // Offsets are zero or negative, hence abs. E.g. -150 of a 300 range gives 0.5: the
                // collapsed shimmer's alpha becomes 0.5^4 = 0.0625 and the expanded shimmer's 1 -
                // 2*0.5 = 0, so it is gone by halfway.
                float scrollFraction = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                ((FragmentCoinDetailsBinding) coinDetailsFragment.requireBinding()).shimmerCollapsed.setAlpha((float) Math.pow(scrollFraction, 4));
                ((FragmentCoinDetailsBinding) coinDetailsFragment.requireBinding()).shimmer.setAlpha(1 - (scrollFraction * 2));
                return;
            default:
                PromoEventFragment promoEventFragment = (PromoEventFragment) baseBindingFragment;
                // Uses the range of the binding's own app bar, not the argument; the image fades
                // linearly, so 0.25 gives alpha 0.75.
                float scrollFraction2 = (float) Math.abs(i) / ((PromoEventBinding2) promoEventFragment.requireBinding()).appBarLayout.getTotalScrollRange();
                ((PromoEventBinding2) promoEventFragment.requireBinding()).image.setAlpha(1 - scrollFraction2);
                return;
        }
    }
}
