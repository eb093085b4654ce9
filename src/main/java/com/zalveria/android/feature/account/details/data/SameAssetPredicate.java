/*
 * Predicate that is true for any FrequentlyUsedAssetModel whose id equals the id of the entry
 * given at construction, used to strip every entry for one asset from a list.
 */
package com.zalveria.android.feature.account.details.data;

import com.zalveria.android.feature.account.details.data.model.FrequentlyUsedAssetModel;

import unnamed.Checks;
import unnamed.Function1;
import unnamed.Lambda;

public final class SameAssetPredicate extends Lambda implements Function1 {
   public final FrequentlyUsedAssetModel target;

   public SameAssetPredicate(FrequentlyUsedAssetModel target) {
      super(1);
      this.target = target;
   }

   @Override
   public Object invoke(Object p1) {
      FrequentlyUsedAssetModel it = (FrequentlyUsedAssetModel) p1;
      return Checks.areEqual(it.id, this.target.id);
   }
}
