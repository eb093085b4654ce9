/*
 * Orders FrequentlyUsedAssetModel entries by usage count, highest first, by passing second before
 * first to compareValues.
 */
package com.zalveria.android.feature.account.details.data;

import com.zalveria.android.feature.account.details.data.model.FrequentlyUsedAssetModel;

import java.util.Comparator;

import unnamed.Comparisons;

public final class UsageCountComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      // Casts both arguments, so it works only on FrequentlyUsedAssetModel values whatever T is
      // declared as.
      return Comparisons.compareValues(((FrequentlyUsedAssetModel)second).usageCount, ((FrequentlyUsedAssetModel)first).usageCount);
   }
}
