/*
 * One Comparator class whose ordering is picked by variant. Each case casts both arguments to a
 * single model type and compares one property, mostly through ComparableUtil.compareValues. Cases
 * that pass obj2 before obj give descending order: for example, variants 7 and 11 sort tickers by
 * rising price, while 9 and 13 sort them by falling price. Passing objects of the wrong type for a
 * variant throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.valtatix.android.internal.common.modal.data.model.Wallet;
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration;
import com.zalveria.android.model.news.NewsItemModel;

import java.math.BigDecimal;
import java.util.Comparator;

public final class ComparatorSelector implements Comparator {

    /**
     * Fixed per instance; negative values and values of 15 or more fall through to the cache-path
     * ordering.
     */
    public final int variant;

    public ComparatorSelector(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                DatedEntry first = (DatedEntry) obj;
                DatedEntry second = (DatedEntry) obj2;
                // Ascending by date, using the date's own compareTo.
                return first.getDate().compareTo(second.getDate());
            case 1:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Ascending by top edge: tops of 10 and 40 give -30, so the higher view sorts
                // first.
                return view.getTop() - view2.getTop();
            case 2:
                // The arguments are swapped, so accounts are ordered by getAllTrades descending.
                return ComparableUtil.compareValues(((AccountRecord) obj2).capabilities.getGetAllTrades(), ((AccountRecord) obj).capabilities.getGetAllTrades());
            case 3:
                // The newest news items come first, again because the arguments are swapped.
                return ComparableUtil.compareValues(((NewsItemModel) obj2).getDate(), ((NewsItemModel) obj).getDate());
            case 4:
                // Expirations ascending by the next plan's sortKey.
                return ComparableUtil.compareValues(((AlertExpiration) obj).nextPlan.sortKey, ((AlertExpiration) obj2).nextPlan.sortKey);
            case 5:
                // Wallets with the larger isRecent value come first.
                return ComparableUtil.compareValues(((Wallet) obj2).isRecent(), ((Wallet) obj).isRecent());
            case 6:
                // Balances ascending by asset.
                return ComparableUtil.compareValues(((WalletBalance) obj).asset, ((WalletBalance) obj2).asset);
            case 7:
                return ComparableUtil.compareValues(((WatchlistTicker) obj).currentPrice, ((WatchlistTicker) obj2).currentPrice);
            case 8:
                PeriodPriceChange selectedPriceChange = ((WatchlistTicker) obj).selectedPriceChange;
                // A ticker with no selected price change compares as a null percentage instead of
                // throwing.
                BigDecimal changePercent = selectedPriceChange != null ? selectedPriceChange.changePercent : null;
                PeriodPriceChange selectedPriceChange2 = ((WatchlistTicker) obj2).selectedPriceChange;
                return ComparableUtil.compareValues(changePercent, selectedPriceChange2 != null ? selectedPriceChange2.changePercent : null);
            case 9:
                // Same as variant 13: prices descending.
                return ComparableUtil.compareValues(((WatchlistTicker) obj2).currentPrice, ((WatchlistTicker) obj).currentPrice);
            case 10:
                PeriodPriceChange selectedPriceChange3 = ((WatchlistTicker) obj2).selectedPriceChange;
                // Descending change percent, the same as variant 14; variants 8 and 12 are the
                // ascending forms.
                BigDecimal changePercent2 = selectedPriceChange3 != null ? selectedPriceChange3.changePercent : null;
                PeriodPriceChange selectedPriceChange4 = ((WatchlistTicker) obj).selectedPriceChange;
                return ComparableUtil.compareValues(changePercent2, selectedPriceChange4 != null ? selectedPriceChange4.changePercent : null);
            case 11:
                return ComparableUtil.compareValues(((WatchlistTicker) obj).currentPrice, ((WatchlistTicker) obj2).currentPrice);
            case 12:
                PeriodPriceChange selectedPriceChange5 = ((WatchlistTicker) obj).selectedPriceChange;
                BigDecimal changePercent3 = selectedPriceChange5 != null ? selectedPriceChange5.changePercent : null;
                PeriodPriceChange selectedPriceChange6 = ((WatchlistTicker) obj2).selectedPriceChange;
                return ComparableUtil.compareValues(changePercent3, selectedPriceChange6 != null ? selectedPriceChange6.changePercent : null);
            case 13:
                return ComparableUtil.compareValues(((WatchlistTicker) obj2).currentPrice, ((WatchlistTicker) obj).currentPrice);
            case 14:
                PeriodPriceChange selectedPriceChange7 = ((WatchlistTicker) obj2).selectedPriceChange;
                BigDecimal changePercent4 = selectedPriceChange7 != null ? selectedPriceChange7.changePercent : null;
                PeriodPriceChange selectedPriceChange8 = ((WatchlistTicker) obj).selectedPriceChange;
                return ComparableUtil.compareValues(changePercent4, selectedPriceChange8 != null ? selectedPriceChange8.changePercent : null);
            default:
                // Any other variant sorts cache entries ascending by canonical path.
                return ComparableUtil.compareValues(((CacheFileEntry) obj).canonicalPath, ((CacheFileEntry) obj2).canonicalPath);
        }
    }
}
